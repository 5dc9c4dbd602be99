/*
 * Concrete binding that finds the R.id.iv_back view under root and passes it to the parent
 * constructor. Because the parent call finishes first, the field is already set when
 * setRootTag(root) runs.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back));
        setRootTag(root);
    }
}
