/*
 * Builds the task-center binding from thirty findViewById lookups under root, passed positionally
 * with a field count of 0, then calls setRootTag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class FragmentTaskCenterBindingImpl extends FragmentTaskCenterBinding {

    public FragmentTaskCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Argument order must follow the constructor exactly: neighbouring parameters often share
        // the type TextView, so a swap between them compiles and runs but puts views in the wrong
        // fields, while a swap across types throws ClassCastException at construction. An id
        // missing from the inflated layout gives null for its field despite the @NonNull
        // annotation.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.layout_login),
                root.findViewById(R.id.iv_avatar),
                root.findViewById(R.id.tv_nickname),
                root.findViewById(R.id.tv_vip_state),
                root.findViewById(R.id.iv_setting),
                root.findViewById(R.id.layout_vip),
                root.findViewById(R.id.tv_point),
                root.findViewById(R.id.tv_money),
                root.findViewById(R.id.tv_today_point),
                root.findViewById(R.id.layout_withdraw),
                root.findViewById(R.id.layout_earn_entry),
                root.findViewById(R.id.tv_sign_days),
                root.findViewById(R.id.sign_day1),
                root.findViewById(R.id.sign_day2),
                root.findViewById(R.id.sign_day3),
                root.findViewById(R.id.sign_day4),
                root.findViewById(R.id.sign_day5),
                root.findViewById(R.id.sign_day6),
                root.findViewById(R.id.sign_day7),
                root.findViewById(R.id.layout_newbie_task),
                root.findViewById(R.id.layout_daily_task),
                root.findViewById(R.id.layout_edit_city),
                root.findViewById(R.id.layout_compare_city),
                root.findViewById(R.id.layout_fishing),
                root.findViewById(R.id.layout_feedback),
                root.findViewById(R.id.layout_life_web0),
                root.findViewById(R.id.layout_life_web1),
                root.findViewById(R.id.layout_life_web2),
                root.findViewById(R.id.layout_life_web3),
                root.findViewById(R.id.ad_container));
        // Runs only after all thirty fields are assigned by super.
        setRootTag(root);
    }
}
