package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

/**
 * A bar that slides in at the bottom of its container. Show and dismiss state is coordinated
 * through BarManager using record.
 */
public abstract class BaseTransientBar
{
    /**
     * On API 16 to 19 the start offset is set through ViewLayoutUtils instead of on the view
     * directly.
     */
    static final boolean usesLegacyAnimation = Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 19;
    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread sends
     * them.
     */
    static final Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatcher());
    private AccessibilityManager accessibilityManager;
    BarCallback callback;
    private List callbacks;
    private ViewGroup container;
    ManagerRecord record;
    TransientView view;

    void animateIn()
    {
        // API 12 and up animates translationY with a ValueAnimator. Older versions fall back to
        // the slideIn view animation.
        if (Build.VERSION.SDK_INT >= 12)
        {
            // Needs a laid-out view. The bar starts one full height below its place and moves to 0
            // over 250 ms, e.g. 48 px down to 0.
            int i = this.view.getHeight();
            if (usesLegacyAnimation)
                ViewLayoutUtils.setTranslationY(this.view, i);
            else
                this.view.setTranslationY(i);
            ValueAnimator localValueAnimator = new ValueAnimator();
            localValueAnimator.setIntValues(new int[] { i, 0 });
            localValueAnimator.setInterpolator(Interpolators.fastOutSlowIn);
            localValueAnimator.setDuration(250L);
            localValueAnimator.addListener(new ShowAnimatorListener(this));
            localValueAnimator.addUpdateListener(new ShowUpdateListener(this, i));
            localValueAnimator.start();
            return;
        }
        Animation localAnimation = AnimationUtils.loadAnimation(this.view.getContext(), BarAnimations.slideIn);
        localAnimation.setInterpolator(Interpolators.fastOutSlowIn);
        localAnimation.setDuration(250L);
        localAnimation.setAnimationListener(new ShowAnimationListener(this));
        this.view.startAnimation(localAnimation);
    }

    private void animateOut(int paramInt)
    {
        if (Build.VERSION.SDK_INT >= 12)
        {
            ValueAnimator localValueAnimator = new ValueAnimator();
            // Reverse of animateIn, from 0 to the full height. The dismissal code is handed to the
            // end listener.
            localValueAnimator.setIntValues(new int[] { 0, this.view.getHeight() });
            localValueAnimator.setInterpolator(Interpolators.fastOutSlowIn);
            localValueAnimator.setDuration(250L);
            localValueAnimator.addListener(new HideAnimatorListener(this, paramInt));
            localValueAnimator.addUpdateListener(new HideUpdateListener(this));
            localValueAnimator.start();
            return;
        }
        Animation localAnimation = AnimationUtils.loadAnimation(this.view.getContext(), BarAnimations.slideOut);
        localAnimation.setInterpolator(Interpolators.fastOutSlowIn);
        localAnimation.setDuration(250L);
        localAnimation.setAnimationListener(new HideAnimationListener(this, paramInt));
        this.view.startAnimation(localAnimation);
    }

    boolean isAccessibilityDisabled()
    {
        return !this.accessibilityManager.isEnabled();
    }

    final void dismiss(int paramInt)
    {
        // Animates only when accessibility is off and the view is VISIBLE (0). Otherwise the bar
        // is removed at once without animation.
        if ((isAccessibilityDisabled()) && (this.view.getVisibility() == 0))
        {
            animateOut(paramInt);
            return;
        }
        dispatchDismissed(paramInt);
    }

    void dispatchDismissed(int paramInt)
    {
        // The manager is told first. Callbacks then run from last to first, so a callback that
        // removes itself does not shift entries still to be visited.
        BarManager.getInstance().onDismissed(this.record);
        if (this.callbacks != null)
            for (int i = -1 + this.callbacks.size(); i >= 0; i--)
                ((TransientCallback)this.callbacks.get(i)).onDismissed(this, paramInt);
        // Below API 11 the view is also set to GONE (8) before it is detached.
        if (Build.VERSION.SDK_INT < 11)
            this.view.setVisibility(8);
        ViewParent localViewParent = this.view.getParent();
        if ((localViewParent instanceof ViewGroup))
            ((ViewGroup)localViewParent).removeView(this.view);
    }

    void dispatchShown()
    {
        BarManager.getInstance().onShown(this.record);
        if (this.callbacks != null)
            for (int i = -1 + this.callbacks.size(); i >= 0; i--)
                ((TransientCallback)this.callbacks.get(i)).onShown(this);
    }

    void dismissWithCode(int paramInt)
    {
        BarManager.getInstance().dismiss(this.record, paramInt);
    }

    public boolean isShowing()
    {
        return BarManager.getInstance().isCurrent(this.record);
    }

    final void show()
    {
        // The view is added to the container only once; a repeat call reuses the attached view.
        if (this.view.getParent() == null)
        {
            ViewGroup.LayoutParams localLayoutParams = this.view.getLayoutParams();
            // Swipe handling is attached only when the params are CoordinatorLayoutParams. Other
            // parents get none.
            if ((localLayoutParams instanceof CoordinatorLayoutParams))
            {
                CoordinatorLayoutParams localCoordinatorLayoutParams = (CoordinatorLayoutParams)localLayoutParams;
                SwipeBehavior localSwipeBehavior = new SwipeBehavior(this);
                localSwipeBehavior.setStartAlphaSwipeDistance(0.1F);
                localSwipeBehavior.setEndAlphaSwipeDistance(0.6F);
                localSwipeBehavior.setSwipeDirection(0);
                localSwipeBehavior.setListener(new SwipeListener(this));
                localCoordinatorLayoutParams.setBehavior(localSwipeBehavior);
                // 80 is Gravity.BOTTOM, which pins the bar to the bottom edge.
                localCoordinatorLayoutParams.gravity = 80;
            }
            this.container.addView(this.view);
        }
        this.view.addOnLayoutListener(new LayoutListener(this));
        if (ViewLayoutUtils.isLaidOut(this.view))
        {
            // If already laid out, the bar animates in when accessibility is off. With
            // accessibility on it skips the animation and reports shown right away.
            if (isAccessibilityDisabled())
                animateIn();
            else
                dispatchShown();
            return;
        }
        // Not laid out yet: wait for layout before showing.
        this.view.addOnLayoutListener(new AttachListener(this));
    }
}
