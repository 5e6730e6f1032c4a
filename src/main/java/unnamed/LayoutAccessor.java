/*
 * Abstracts a parent's children and edge positions; ViewFinder reads these to test each child's
 * bounds.
 */
package unnamed;

import android.view.View;

interface LayoutAccessor {
    int getParentEnd();

    int getParentStart();

    int getViewEnd(View view);

    View getViewAt(int index);

    int getViewStart(View view);
}
