/*
 * Concrete binding that resolves each view of the abstract parent by its R.id under root, in the
 * parent's parameter order. It wraps the progress_layout view in an
 * IncludeSplashLayoutLoadingBindingImpl built with the same binding component. It then calls
 * setRootTag(root).
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityAddCityBindingImpl extends ActivityAddCityBinding {

    public ActivityAddCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nested binding is created eagerly and stored in a final field, so it lasts as long
        // as this binding. For this call to compile, IncludeSplashLayoutLoadingBindingImpl must be
        // a subtype of ProgressLayoutBinding.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.area_name_text),
                root.findViewById(R.id.location_button),
                root.findViewById(R.id.et_place),
                root.findViewById(R.id.hot_title),
                root.findViewById(R.id.hot_divider),
                root.findViewById(R.id.hot_recycler),
                root.findViewById(R.id.search_recycler),
                root.findViewById(R.id.place_recycler),
                root.findViewById(R.id.search_placeholder),
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.content_layout),
                new IncludeSplashLayoutLoadingBindingImpl(bindingComponent, root.findViewById(R.id.progress_layout)));
        setRootTag(root);
    }
}
