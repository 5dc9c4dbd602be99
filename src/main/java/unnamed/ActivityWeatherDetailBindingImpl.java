/*
 * Builds the weather detail binding from an inflated root. It looks up twenty-one views by id,
 * wraps the layout_aqi view in its own nested binding, then tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityWeatherDetailBindingImpl extends ActivityWeatherDetailBinding {

    public ActivityWeatherDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Argument order matches the parent constructor's parameters one to one. All lookups,
        // including the construction of the nested binding, run before the parent constructor
        // stores any field.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_city_name),
                root.findViewById(R.id.tv_rain_desc),
                root.findViewById(R.id.tv_rain_desc_short),
                root.findViewById(R.id.tv_no_rain_hint),
                root.findViewById(R.id.tv_temp),
                root.findViewById(R.id.tv_skycon_desc),
                root.findViewById(R.id.tv_update_time),
                root.findViewById(R.id.tv_wind_direction),
                root.findViewById(R.id.tv_wind_speed),
                root.findViewById(R.id.tv_apparent_temp),
                root.findViewById(R.id.tv_humidity),
                root.findViewById(R.id.tv_ultraviolet),
                root.findViewById(R.id.tv_pressure),
                root.findViewById(R.id.tv_visibility),
                root.findViewById(R.id.tv_aqi_text),
                root.findViewById(R.id.iv_status),
                root.findViewById(R.id.iv_aqi),
                root.findViewById(R.id.layout_minute_chart),
                root.findViewById(R.id.minute_rain_chart),
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.btn_back),
                new WeatgerDetailAirQualityBindingImpl(bindingComponent, root.findViewById(R.id.layout_aqi)));
        // Called only after every field is assigned, so the root is tagged on a fully built
        // binding.
        setRootTag(root);
    }
}
