/*
 * Wires the two-tab binding to an inflated root by looking up each of its eight views by id and
 * passing them up in constructor order.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityTabooBindingImpl extends ActivityTabooBinding {

    public ActivityTabooBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.title_bar),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_tab_first),
                root.findViewById(R.id.indicator_first),
                root.findViewById(R.id.tv_tab_second),
                root.findViewById(R.id.indicator_second),
                root.findViewById(R.id.rv_first_groups),
                root.findViewById(R.id.rv_second_groups));
        // Runs only after the parent constructor has stored every field, so the root is tagged on
        // a fully built binding.
        setRootTag(root);
    }
}
