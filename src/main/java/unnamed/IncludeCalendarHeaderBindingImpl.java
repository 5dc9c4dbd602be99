/*
 * Looks up tv_date, tv_lunar_date and tv_today under the root and passes them in that order, with
 * zero bound variables.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class IncludeCalendarHeaderBindingImpl extends IncludeCalendarHeaderBinding {

    public IncludeCalendarHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each id must exist in the layout, or its field receives null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_date),
                root.findViewById(R.id.tv_lunar_date),
                root.findViewById(R.id.tv_today));
        setRootTag(root);
    }
}
