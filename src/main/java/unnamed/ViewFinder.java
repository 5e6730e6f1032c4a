/*
 * Searches a parent's children through a LayoutAccessor for a view whose edges relate to the
 * parent's edges as a flag mask allows. One ViewCriteria is reused for every test, so calls must
 * not overlap.
 */
package unnamed;

import android.view.View;

public class ViewFinder {
    final LayoutAccessor callback;
    ViewCriteria criteria;

    ViewFinder(LayoutAccessor callback) {
        this.callback = callback;
        this.criteria = new ViewCriteria();
    }

    /**
     * Visits indices from fromIndex up to, but not including, toIndex, in either direction, and
     * returns at once the first view passing preferredFlags. If none passes, it returns the
     * fallback match found below, or null. For example, fromIndex 3 and toIndex 0 visits 3, 2 and
     * 1.
     */
    public View findChild(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        int parentStart = this.callback.getParentStart();
        int parentEnd = this.callback.getParentEnd();
        // When both indices are equal the loop body never runs, so the result is null.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        while (fromIndex != toIndex) {
            View view = this.callback.getViewAt(fromIndex);
            int viewStart = this.callback.getViewStart(view);
            int viewEnd = this.callback.getViewEnd(view);
            this.criteria.setBounds(parentStart, parentEnd, viewStart, viewEnd);
            // A zero mask skips its test entirely, because checkFlags would otherwise accept every
            // view for an empty mask.
            if (preferredFlags != 0) {
                this.criteria.clearFlags();
                this.criteria.addFlag(preferredFlags);
                if (this.criteria.checkFlags()) {
                    return view;
                }
            }
            // remember the last view that satisfies the fallback flags
            if (acceptableFlags != 0) {
                this.criteria.clearFlags();
                this.criteria.addFlag(acceptableFlags);
                if (this.criteria.checkFlags()) {
                    acceptable = view;
                }
            }
            fromIndex += step;
        }
        return acceptable;
    }

    /**
     * Runs the same bounds test for a single view, except that flags 0 returns false instead of
     * accepting the view.
     */
    boolean matches(View view, int flags) {
        this.criteria.setBounds(this.callback.getParentStart(), this.callback.getParentEnd(), this.callback.getViewStart(view), this.callback.getViewEnd(view));
        boolean result = false;
        if (flags != 0) {
            this.criteria.clearFlags();
            this.criteria.addFlag(flags);
            result = this.criteria.checkFlags();
        }
        return result;
    }
}
