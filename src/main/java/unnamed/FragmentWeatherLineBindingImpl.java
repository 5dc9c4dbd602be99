/*
 * Builds the weather-line binding from twenty-four findViewById lookups and one nested binding,
 * passed positionally with a field count of 0, then calls setRootTag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class FragmentWeatherLineBindingImpl extends FragmentWeatherLineBinding {

    public FragmentWeatherLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Unlike the calendar binding, which uses DataBindingUtil.bind for its includes, the
        // forty-day include is wrapped here by constructing ItemWeatherFortyWeatherBindingImpl
        // directly on the view found under include_forty_day, with the same bindingComponent as
        // the parent. Every other lookup's type is inferred from its parameter, so a wrong class
        // under an id throws ClassCastException and a missing id gives a null field.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_city),
                root.findViewById(R.id.tv_weather),
                root.findViewById(R.id.tv_temperature),
                root.findViewById(R.id.tv_air_quality),
                root.findViewById(R.id.tv_wind_direction),
                root.findViewById(R.id.tv_wind_level),
                root.findViewById(R.id.tv_humidity),
                root.findViewById(R.id.tv_ultraviolet),
                root.findViewById(R.id.tv_pressure),
                root.findViewById(R.id.tv_visibility),
                root.findViewById(R.id.tv_sun_time),
                root.findViewById(R.id.tv_date),
                root.findViewById(R.id.tv_lunar_date),
                root.findViewById(R.id.tv_yi),
                root.findViewById(R.id.tv_ji),
                root.findViewById(R.id.iv_weather),
                root.findViewById(R.id.rv_future_weather),
                root.findViewById(R.id.rv_recent15),
                root.findViewById(R.id.layout_future_weather),
                root.findViewById(R.id.ll_calendar),
                root.findViewById(R.id.ll_almanac),
                root.findViewById(R.id.ll_ad_content),
                root.findViewById(R.id.ll_ad_content2),
                root.findViewById(R.id.scroll_view),
                new ItemWeatherFortyWeatherBindingImpl(bindingComponent, root.findViewById(R.id.include_forty_day)));
        setRootTag(root);
    }
}
