/*
 * Holds shared interpolator instances and linear interpolation helpers. The fraction is not
 * clamped, so values outside 0 to 1 extrapolate.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;

public class InterpolatorUtils
{
  public static final Interpolator linearInterpolator = new LinearInterpolator();
  public static final Interpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
  public static final Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
  public static final Interpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
  public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

  static float lerp(float start, float end, float fraction)
  {
    // For example, lerp(10, 20, 0.25) gives 10 + 0.25 * 10 = 12.5.
    return start + fraction * (end - start);
  }

  static int lerpInt(int start, int end, float fraction)
  {
    // Math.round rounds halves upward, so lerpInt(0, 10, 0.25) gives round(2.5) = 3, while
    // lerpInt(10, 0, 0.25) gives 10 + round(-2.5) = 10 - 2 = 8.
    return start + Math.round(fraction * (end - start));
  }
}
