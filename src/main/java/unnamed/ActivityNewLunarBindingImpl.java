/*
 * Finds all thirty-four views by id in the root and passes them to ActivityNewLunarBinding in one
 * constructor call, then tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityNewLunarBindingImpl extends ActivityNewLunarBinding {

    public ActivityNewLunarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The order of the arguments is the only thing tying an id to a field. Swapping tv_yi and
        // tv_ji would quietly bind each TextView to the other field. Swapping tv_yi and rv_yi
        // would throw a ClassCastException, because the lookup is cast to the parameter type.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.btn_prev_day),
                root.findViewById(R.id.tv_date),
                root.findViewById(R.id.btn_next_day),
                root.findViewById(R.id.btn_refresh),
                root.findViewById(R.id.btn_restart),
                root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.layout_solar_tab),
                root.findViewById(R.id.layout_lunar_tab),
                root.findViewById(R.id.tv_lunar_date),
                root.findViewById(R.id.tv_full_date),
                root.findViewById(R.id.tv_week),
                root.findViewById(R.id.tv_day_num),
                root.findViewById(R.id.tv_solar_term),
                root.findViewById(R.id.tv_yi),
                root.findViewById(R.id.rv_yi),
                root.findViewById(R.id.tv_ji),
                root.findViewById(R.id.rv_ji),
                root.findViewById(R.id.tv_jishen),
                root.findViewById(R.id.tv_xiu_luck),
                root.findViewById(R.id.tv_chong_sha),
                root.findViewById(R.id.tv_fu_shen),
                root.findViewById(R.id.tv_xiu),
                root.findViewById(R.id.tv_peng_zu_gan1),
                root.findViewById(R.id.tv_peng_zu_gan2),
                root.findViewById(R.id.tv_peng_zu_zhi1),
                root.findViewById(R.id.tv_peng_zu_zhi2),
                root.findViewById(R.id.rv_lucky),
                root.findViewById(R.id.rv_fierce),
                root.findViewById(R.id.rv_time_avoid),
                root.findViewById(R.id.btn_taboo),
                root.findViewById(R.id.btn_compass),
                root.findViewById(R.id.btn_time_avoid),
                root.findViewById(R.id.ad_container));
        // setRootTag is inherited and runs only once every lookup has been handed to the
        // superclass.
        setRootTag(root);
    }
}
