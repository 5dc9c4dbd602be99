/*
 * Holds the views of the splash screen's layout as final fields, so a screen reaches them without
 * searching by id. A subclass looks the views up and hands them to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class ActivitySplashBinding extends ViewOnlyBinding {

    @NonNull
    public final ProgressLayoutBinding progressContainer;

    @NonNull
    public final FrameLayout splashAdContainer;

    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressLayoutBinding progressContainer, FrameLayout splashAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressContainer = progressContainer;
        this.splashAdContainer = splashAdContainer;
    }
}
