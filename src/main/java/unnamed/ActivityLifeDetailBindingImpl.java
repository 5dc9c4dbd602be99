/*
 * Concrete binding that finds each of the parent's eighteen views by its snake_case id under root.
 * It passes them to the parent constructor in declared order and then calls setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityLifeDetailBindingImpl extends ActivityLifeDetailBinding {

    public ActivityLifeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The lookups must stay in the same sequence as the parent's parameters. For example,
        // tv_yesterday_temp has to come right after tv_yesterday_skycon_desc, or the two TextViews
        // trade places without any error.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_brief),
                root.findViewById(R.id.tv_detail),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_tips),
                root.findViewById(R.id.tv_tem),
                root.findViewById(R.id.tv_yesterday_skycon_desc),
                root.findViewById(R.id.tv_yesterday_temp),
                root.findViewById(R.id.tv_tomorrow_skycon_desc),
                root.findViewById(R.id.tv_tomorrow_temp),
                root.findViewById(R.id.tv_header),
                root.findViewById(R.id.yesterday_layout),
                root.findViewById(R.id.btn_share),
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.iv_y_des),
                root.findViewById(R.id.iv_t_des),
                root.findViewById(R.id.iv_life_icon),
                root.findViewById(R.id.recycler_life),
                root.findViewById(R.id.ad_container));
        setRootTag(root);
    }
}
