/*
 * Looks up tv_fragment, tv_result and tv_draw under root by id and passes them positionally, with
 * a field count of 0, before calling setRootTag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class FragmentLuckyBindingImpl extends FragmentLuckyBinding {

    public FragmentLuckyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_fragment),
                root.findViewById(R.id.tv_result),
                root.findViewById(R.id.tv_draw));
        setRootTag(root);
    }
}
