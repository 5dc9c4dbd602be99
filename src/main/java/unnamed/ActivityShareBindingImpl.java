/*
 * Looks up iv_screenshot and btn_share in the root and hands them to ActivityShareBinding, then
 * tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A missing id yields null in the matching field. Because the two views have different
        // types, swapping the lookups would throw a ClassCastException.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_screenshot),
                root.findViewById(R.id.btn_share));
        setRootTag(root);
    }
}
