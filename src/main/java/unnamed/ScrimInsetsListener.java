package unnamed;

import android.graphics.Rect;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.view.View;

public class ScrimInsetsListener implements InsetsListener {

	final ScrimInsetsFrameLayout layout;
	
	@Override
	public SystemInsets onApplyWindowInsets(View view, SystemInsets insets) {
		if(layout.mInsets == null) {
			layout.mInsets = new Rect();
		}
		layout.mInsets.set(insets.getLeft(), 
				insets.getTop(), 
				insets.getRight(), 
				insets.getBottom());
		layout.onInsetsChanged(insets);
		boolean willNotDraw;
        if (!insets.hasInsets() || layout.mInsetForeground == null) {
            willNotDraw = true;
        }
        else {
            willNotDraw = false;
        }
		layout.setWillNotDraw(willNotDraw);
		ViewHelper.postInvalidate(layout);
		return insets.consume();
	}

	public ScrimInsetsListener(ScrimInsetsFrameLayout FrameLayout) {
		layout = FrameLayout;
	}
}
