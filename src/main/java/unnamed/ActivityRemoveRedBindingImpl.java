/*
 * Looks up the fourteen reward-screen views by id and passes them, in order, to
 * ActivityRemoveRedBinding before tagging the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityRemoveRedBindingImpl extends ActivityRemoveRedBinding {

    public ActivityRemoveRedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Position decides each field. For example, item1 to item4 are the fifth to eighth
        // arguments. If the lookups of item2 and item3 were reordered, the fields would be swapped
        // without any error, because both are LinearLayout.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_point),
                root.findViewById(R.id.tv_fragment),
                root.findViewById(R.id.layout_items),
                root.findViewById(R.id.item1),
                root.findViewById(R.id.item2),
                root.findViewById(R.id.item3),
                root.findViewById(R.id.item4),
                root.findViewById(R.id.item_box),
                root.findViewById(R.id.iv_box_reward),
                root.findViewById(R.id.tv_box_reward),
                root.findViewById(R.id.btn_lucky),
                root.findViewById(R.id.btn_idiom),
                root.findViewById(R.id.btn_welfare));
        setRootTag(root);
    }
}
