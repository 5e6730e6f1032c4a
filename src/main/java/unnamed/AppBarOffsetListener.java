package unnamed;

import android.animation.ValueAnimator;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayout.Behavior;
import android.support.design.widget.CoordinatorLayout;

/**
 * Moves the app bar's header offset on every animator frame, so the bar can be scrolled from code
 * instead of by touch.
 */
public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    final Behavior behavior;
    final CoordinatorLayout coordinatorLayout;
    final AppBarLayout appBarLayout;

    public AppBarOffsetListener(
            Behavior behavior,
            CoordinatorLayout coordinatorLayout,
            AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
	public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
        // makes this cast throw ClassCastException.
        behavior.setTopAndBottomOffset(
                (Integer) animation
                        .getAnimatedValue());
    }

// This listener can be implemented to be notified when the offset changes
// for the appBar
public interface OnOffsetChangedListener {
    /**
     * Callback when the offset of an {@link AppBarLayout} changes
     * @param offset The offset for the parent {@link AppBarLayout}
     */
    void onOffsetChanged(AppBarLayout appBarLayout, int offset);
}
}
