/*
 * Concrete binding that resolves the parent's four members under root, turning the title_bar view
 * into a nested binding through DataBindingUtil.bind. It then calls setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.csxc.safeweather.R;

public class ActivityJiemengSearchBindingImpl extends ActivityJiemengSearchBinding {

    public ActivityJiemengSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The generic bind call infers IncludeJiemengClassTitleBinding from the parameter type. It
        // uses the one-argument form, so the bindingComponent passed to super is not handed to the
        // nested binding.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.back_button),
                DataBindingUtil.bind(root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.search_input),
                root.findViewById(R.id.recycler_view));
        setRootTag(root);
    }
}
