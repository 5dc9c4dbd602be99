/*
 * Builds the splash binding from an inflated root view: each view is found by id and passed up to
 * the parent, and the progress area gets its own nested binding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                new IncludeSplashLayoutLoadingBindingImpl(bindingComponent, root.findViewById(R.id.progress_container)),
                root.findViewById(R.id.splashAdContainer));
        setRootTag(root);
    }
}
