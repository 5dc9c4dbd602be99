/*
 * Builds the withdraw binding from an inflated root. It finds the back, point and list views by id
 * in the parent's order, then tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding {

    public ActivityWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_point),
                root.findViewById(R.id.lv_withdraw));
        setRootTag(root);
    }
}
