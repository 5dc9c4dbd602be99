/*
 * Finds the nine views by id and passes them, in order, to ActivityShouldAvoidDetailsBinding
 * before tagging the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityShouldAvoidDetailsBindingImpl extends ActivityShouldAvoidDetailsBinding {

    public ActivityShouldAvoidDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Order is positional. For example, tv_start_date and tv_end_date are the third and fourth
        // arguments, so reordering them would swap the two date fields without any error.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn_close),
                root.findViewById(R.id.tv_subtitle),
                root.findViewById(R.id.tv_start_date),
                root.findViewById(R.id.tv_end_date),
                root.findViewById(R.id.cb_toggle),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_total_day),
                root.findViewById(R.id.tv_desc),
                root.findViewById(R.id.recycler_view));
        setRootTag(root);
    }
}
