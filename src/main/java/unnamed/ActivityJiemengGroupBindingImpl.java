/*
 * Concrete binding that finds the iv_back, tv_title, tab_layout and recycler_view views under
 * root. It passes them to the parent in that order and then calls setRootTag(root) on the same
 * root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityJiemengGroupBindingImpl extends ActivityJiemengGroupBinding {

    public ActivityJiemengGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.recycler_view));
        setRootTag(root);
    }
}
