/*
 * Concrete binding that finds the iv_back, search_placeholder and recycler_view views under root.
 * It passes them to the parent in that order, matching its parameters, and then calls
 * setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityJiemengBindingImpl extends ActivityJiemengBinding {

    public ActivityJiemengBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.search_placeholder),
                root.findViewById(R.id.recycler_view));
        setRootTag(root);
    }
}
