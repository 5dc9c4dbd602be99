/*
 * Concrete binding that looks up the parent's fifteen views by id under root. It passes them
 * upward in the parent's parameter order and then calls setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityCompassBindingImpl extends ActivityCompassBinding {

    public ActivityCompassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each mini id, such as tv_cai_mini, must directly follow the tv_yin lookup group and
        // ivCompass in this order. Mixing up a name with its mini variant compiles but swaps the
        // two views.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_refresh),
                root.findViewById(R.id.tv_cai),
                root.findViewById(R.id.tv_xi),
                root.findViewById(R.id.tv_fu),
                root.findViewById(R.id.tv_yang),
                root.findViewById(R.id.tv_yin),
                root.findViewById(R.id.iv_compass),
                root.findViewById(R.id.tv_cai_mini),
                root.findViewById(R.id.tv_xi_mini),
                root.findViewById(R.id.tv_fu_mini),
                root.findViewById(R.id.tv_yang_mini),
                root.findViewById(R.id.tv_yin_mini),
                root.findViewById(R.id.tv_position),
                root.findViewById(R.id.tv_desc));
        setRootTag(root);
    }
}
