/*
 * Builds the air-quality binding by looking up fifteen views under root by id and passing them
 * positionally, with a field count of 0, to FragmentAirQualityBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class FragmentAirQualityBindingImpl extends FragmentAirQualityBinding {

    public FragmentAirQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // findViewById's result type is inferred from each parameter, so a view of another class
        // under that id throws ClassCastException here, and a missing id yields null.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_aqi),
                root.findViewById(R.id.tv_aqi_level),
                root.findViewById(R.id.tv_update_time),
                root.findViewById(R.id.tv_suggest),
                root.findViewById(R.id.tv_pm25),
                root.findViewById(R.id.tv_pm10),
                root.findViewById(R.id.tv_so2),
                root.findViewById(R.id.tv_no2),
                root.findViewById(R.id.tv_co),
                root.findViewById(R.id.tv_o3),
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.iv_right),
                root.findViewById(R.id.btn_web_page),
                root.findViewById(R.id.rv_line_hour));
        setRootTag(root);
    }
}
