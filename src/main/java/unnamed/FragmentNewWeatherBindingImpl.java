/*
 * Builds the weather-page binding from five lookups under root, in constructor order, with a field
 * count of 0; a missing id gives a null field.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class FragmentNewWeatherBindingImpl extends FragmentNewWeatherBinding {

    public FragmentNewWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.btn_refresh),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.header_view),
                root.findViewById(R.id.iv_bg_top_img));
        // Called only after super has stored all five views.
        setRootTag(root);
    }
}
