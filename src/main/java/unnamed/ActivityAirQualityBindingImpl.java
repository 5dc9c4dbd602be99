/*
 * Concrete binding that looks up all eighteen views of the abstract parent by id under root. It
 * hands them to the parent constructor in declaration order and then calls setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityAirQualityBindingImpl extends ActivityAirQualityBinding {

    public ActivityAirQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The lookups must line up one for one with the parent's parameters. ivRight uses the id
        // R.id.ivRight, while every other id here is snake_case, so the layout must declare that
        // id with exactly this spelling.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.chart_mode_button),
                root.findViewById(R.id.list_mode_button),
                root.findViewById(R.id.list_container),
                root.findViewById(R.id.daily_recycler),
                root.findViewById(R.id.hour_recycler),
                root.findViewById(R.id.aqi_text),
                root.findViewById(R.id.aqi_level_text),
                root.findViewById(R.id.update_time_text),
                root.findViewById(R.id.suggest_text),
                root.findViewById(R.id.pm25_text),
                root.findViewById(R.id.pm10_text),
                root.findViewById(R.id.so2_text),
                root.findViewById(R.id.no2_text),
                root.findViewById(R.id.co_text),
                root.findViewById(R.id.o3_text),
                root.findViewById(R.id.aqi_icon),
                root.findViewById(R.id.ivRight),
                root.findViewById(R.id.ad_container));
        setRootTag(root);
    }
}
