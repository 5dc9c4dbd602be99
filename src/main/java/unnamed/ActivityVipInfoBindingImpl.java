/*
 * Builds the membership binding from an inflated root: it finds each of the fifteen views by id,
 * hands them to the parent constructor, then tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityVipInfoBindingImpl extends ActivityVipInfoBinding {

    public ActivityVipInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // These lookups must match the parent constructor's parameters one to one. Each id must
        // exist in the inflated layout, because findViewById yields null for an absent id and
        // every field here is marked NonNull.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_avatar),
                root.findViewById(R.id.tv_nickname),
                root.findViewById(R.id.tv_expire_time),
                root.findViewById(R.id.layout_vip_content),
                root.findViewById(R.id.rv_vip_package),
                root.findViewById(R.id.tv_price),
                root.findViewById(R.id.tv_vip_type),
                root.findViewById(R.id.ll_wechat_pay),
                root.findViewById(R.id.iv_wechat_select),
                root.findViewById(R.id.ll_ad_option),
                root.findViewById(R.id.iv_ad_select),
                root.findViewById(R.id.tv_wechat_pay),
                root.findViewById(R.id.tv_watch_ad),
                root.findViewById(R.id.tv_member_agreement));
        setRootTag(root);
    }
}
