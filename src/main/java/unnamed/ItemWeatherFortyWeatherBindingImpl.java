/*
 * Binds the forty-day weather item with the root cast to LinearLayout. The views
 * tv_temperature_trend, tv_rain_trend and textView2 fill tvDropTemp, tvRainDay and tvFortyMore, in
 * that order. A root of any other type makes the cast throw.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ItemWeatherFortyWeatherBindingImpl extends ItemWeatherFortyWeatherBinding {

    public ItemWeatherFortyWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (LinearLayout) root,
                root.findViewById(R.id.tv_temperature_trend),
                root.findViewById(R.id.tv_rain_trend),
                root.findViewById(R.id.textView2));
        setRootTag(root);
    }
}
