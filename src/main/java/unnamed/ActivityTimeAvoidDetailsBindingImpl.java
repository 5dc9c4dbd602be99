/*
 * Builds the time-avoid details binding from an inflated root. It finds the back text and the list
 * by id before the parent constructor stores them, then tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityTimeAvoidDetailsBindingImpl extends ActivityTimeAvoidDetailsBinding {

    public ActivityTimeAvoidDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.rv_time_avoid));
        setRootTag(root);
    }
}
