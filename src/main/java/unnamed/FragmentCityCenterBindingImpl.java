/*
 * Builds the city-page binding from eight lookups under root, passed in constructor order with a
 * field count of 0.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class FragmentCityCenterBindingImpl extends FragmentCityCenterBinding {

    public FragmentCityCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each lookup is cast to its parameter type; edit_button must resolve to a ShapeTextView
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.add_city_button),
                root.findViewById(R.id.add_button),
                root.findViewById(R.id.expand_layout),
                root.findViewById(R.id.expand_text),
                root.findViewById(R.id.expand_icon),
                root.findViewById(R.id.edit_button));
        setRootTag(root);
    }
}
