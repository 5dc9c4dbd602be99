/*
 * Concrete binding that finds four TextViews by id under root and passes them to the parent, then
 * calls setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityFortyWeatherBindingImpl extends ActivityFortyWeatherBinding {

    public ActivityFortyWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four lookups must keep the parent's order: drop, up, rain day, then average.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_drop_temp),
                root.findViewById(R.id.tv_up_temp),
                root.findViewById(R.id.tv_rain_day),
                root.findViewById(R.id.tv_avg_temp));
        setRootTag(root);
    }
}
