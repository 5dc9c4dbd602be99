/*
 * Finds the six pollutant views in the inflated root by id and passes them, in constructor order,
 * to the abstract binding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class WeatgerDetailAirQualityBindingImpl extends WeatgerDetailAirQualityBinding {

    public WeatgerDetailAirQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_pm25),
                root.findViewById(R.id.tv_pm10),
                root.findViewById(R.id.tv_so2),
                root.findViewById(R.id.tv_no2),
                root.findViewById(R.id.tv_co),
                root.findViewById(R.id.tv_o3));
        // setRootTag tags the root view with this binding, so DataBindingUtil can later get the
        // binding back from that view.
        setRootTag(root);
    }
}
