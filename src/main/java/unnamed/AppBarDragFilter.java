package unnamed;

import android.support.design.widget.AppBarLayout;

/**
 * Implementations decide whether the given AppBarLayout may be dragged.
 */
public abstract class AppBarDragFilter
{
    public abstract boolean canDrag(final AppBarLayout appBarLayout);
}
