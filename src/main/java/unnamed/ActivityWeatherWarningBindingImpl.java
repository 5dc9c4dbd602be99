/*
 * Builds the warning binding from an inflated root. It finds the list, back and share views by id
 * in the parent's order, then tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityWeatherWarningBindingImpl extends ActivityWeatherWarningBinding {

    public ActivityWeatherWarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.recycler_warning),
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.btn_share));
        setRootTag(root);
    }
}
