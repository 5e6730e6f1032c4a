/*
 * Copies each animated value to a text view's X and Y scale so it grows or shrinks evenly; the
 * animator must produce Float values or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

class TextScaleUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = ((Float)animation.getAnimatedValue()).floatValue();
        label.setScaleX(f);
        label.setScaleY(f);
    }

    TextScaleUpdateListener(TextScaleTransition transition, TextView view) {
        parent = transition;
        label = view;
    }

    final TextView label;
    final TextScaleTransition parent;
}
