package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class InterpolatorUtils
{
  public static final Interpolator linearInterpolator = new LinearInterpolator();
  public static final Interpolator easeInterpolator = new EaseInterpolator();
  public static final Interpolator easeOutInterpolator = new EaseOutInterpolator();
  public static final Interpolator easeInOutInterpolator = new EaseInOutInterpolator();
  public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

  /**
   * Example: lerp(10, 20, 0.25) = 12.5. Fractions outside 0..1 extrapolate: lerp(10, 20, 1.5) =
   * 25.
   */
  static float lerp(float start, float end, float fraction)
  {
    return start + fraction * (end - start);
  }

  /**
   * Only the offset is rounded, and Math.round rounds halves up: lerpInt(0, 10, 0.25) = 3 and
   * lerpInt(0, -10, 0.25) = -2.
   */
  static int lerpInt(int start, int end, float fraction)
  {
    return start + Math.round(fraction * (end - start));
  }
}
