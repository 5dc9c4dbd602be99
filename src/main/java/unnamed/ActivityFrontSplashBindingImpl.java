/*
 * Concrete binding that looks up no views. It forwards the component and root to the parent with a
 * local field count of 0, then calls setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityFrontSplashBindingImpl extends ActivityFrontSplashBinding {

    public ActivityFrontSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
