/*
 * Support-library Transition that animates a TextView's horizontal scale. Both capture hooks store
 * getScaleX under one key. createAnimator then returns a ValueAnimator from the start scale to the
 * end scale and passes its updates to TextScaleUpdateListener. It returns no animator when either
 * values object is null, when either view is not a TextView, or when the scale does not change.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.transition.Transition;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import android.support.transition.TransitionValues;

public class TextScaleTransition extends Transition {
    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    private void captureValues(TransitionValues transitionValues) {
        if (transitionValues.view instanceof TextView) {
            TextView view = (TextView)transitionValues.view;
            // Only scaleX is recorded. Views that are not TextViews get no entry.
            transitionValues.values.put("android:textscale:scale", Float.valueOf(view.getScaleX()));
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues start, TransitionValues end) {
        if (start == null || end == null || !(start.view instanceof TextView) || !(end.view instanceof TextView)) {
            return null;
        }

        final TextView view = (TextView) end.view;
        Map<String, Object> startValues = start.values;
        Map<String, Object> endValues = end.values;

        // A missing entry counts as scale 1.0. For example, a start with no entry and an end of
        // 1.5 animates from 1.0 to 1.5.
        float startSize = startValues.get("android:textscale:scale") != null ? ((Float)startValues.get("android:textscale:scale")).floatValue() : 1.0F;
        float endSize = endValues.get("android:textscale:scale") != null ? ((Float)endValues.get("android:textscale:scale")).floatValue() : 1.0F;
        // Equal scales return null, so no animator is created for that view.
        if (startSize == endSize) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{startSize, endSize});
        animator.addUpdateListener(new TextScaleUpdateListener(this, view));
        return animator;
    }
}
