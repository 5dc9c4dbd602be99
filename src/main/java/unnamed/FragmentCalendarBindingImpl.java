/*
 * Creates the calendar binding by finding each include's root by id and binding it with
 * DataBindingUtil, then calling setRootTag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.csxc.safeweather.R;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding {

    public FragmentCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // bind's generic result is cast to each parameter's binding type, so an include whose
        // layout produces another binding class fails here.
        super(bindingComponent, root, 0,
                DataBindingUtil.bind(root.findViewById(R.id.include_calendar_header)),
                DataBindingUtil.bind(root.findViewById(R.id.include_calendar_date)),
                DataBindingUtil.bind(root.findViewById(R.id.include_calendar_lunar)));
        setRootTag(root);
    }
}
