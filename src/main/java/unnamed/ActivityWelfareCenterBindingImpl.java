/*
 * Builds the welfare center binding from an inflated root. It looks up its five views by id in
 * constructor order and tags the root once the parent has stored them.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityWelfareCenterBindingImpl extends ActivityWelfareCenterBinding {

    public ActivityWelfareCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_help),
                root.findViewById(R.id.tv_marquee),
                root.findViewById(R.id.tab_layout),
                root.findViewById(R.id.view_pager));
        setRootTag(root);
    }
}
