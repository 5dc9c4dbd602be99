/*
 * Fills the lunar panel binding by finding ten ids under the root, in the same order as the base
 * constructor's parameters.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class IncludeCalendarLunarBindingImpl extends IncludeCalendarLunarBinding {

    public IncludeCalendarLunarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each lookup lands in the base field at the same position, e.g. btn_lot is the ninth view
        // and becomes btnLot. A missing id leaves its field null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_lunar_date),
                root.findViewById(R.id.tv_full_date),
                root.findViewById(R.id.tv_yi),
                root.findViewById(R.id.tv_ji),
                root.findViewById(R.id.btn_almanac),
                root.findViewById(R.id.btn_taboo),
                root.findViewById(R.id.btn_compass),
                root.findViewById(R.id.btn_history),
                root.findViewById(R.id.btn_lot),
                root.findViewById(R.id.btn_jiemeng));
        setRootTag(root);
    }
}
