package unnamed;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * Passes every inset to appBarLayout.a and returns its result unchanged to the view system.
 */
public class AppBarInsetsListener implements InsetsListener {
    final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return this.appBarLayout.a(windowInsets);
    }
}
