/*
 * Concrete binding that finds each of the parent's nineteen views by its snake_case id under root.
 * It passes them to the parent constructor in the declared parameter order and then calls
 * setRootTag(root) on the same root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityCompairCityBindingImpl extends ActivityCompairCityBinding {

    public ActivityCompairCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each lookup below lines up with the parent parameter at the same position. Adding or
        // removing a view means changing the parent's fields, its constructor and this argument
        // list together.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_right),
                root.findViewById(R.id.click_blocker),
                root.findViewById(R.id.tv_select_city),
                root.findViewById(R.id.tv_area_name),
                root.findViewById(R.id.tv_current_name),
                root.findViewById(R.id.tv_current_temperature),
                root.findViewById(R.id.tv_current_air),
                root.findViewById(R.id.tv_current_humidity),
                root.findViewById(R.id.tv_current_uv),
                root.findViewById(R.id.tv_compare_name),
                root.findViewById(R.id.tv_compare_temperature),
                root.findViewById(R.id.tv_compare_air),
                root.findViewById(R.id.tv_compare_humidity),
                root.findViewById(R.id.tv_compare_uv),
                root.findViewById(R.id.tv_selected_area),
                root.findViewById(R.id.iv_current_weather),
                root.findViewById(R.id.iv_compare_weather));
        setRootTag(root);
    }
}
