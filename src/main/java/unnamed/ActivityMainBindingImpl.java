/*
 * Looks up tab_container and view_pager in the root and passes them, in that order, to
 * ActivityMainBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If the layout holds a view of another type under either id, the cast fails here with a
        // ClassCastException before any field is set.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tab_container),
                root.findViewById(R.id.view_pager));
        setRootTag(root);
    }
}
