/*
 * Looks up the five verification views by id in the root and hands them, in order, to
 * ActivityLoginVerifyBinding, which stores them in final fields.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityLoginVerifyBindingImpl extends ActivityLoginVerifyBinding {

    public ActivityLoginVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The order of the arguments is the only link between an id and a field. A missing id
        // leaves null in the matching field.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.et_phone),
                root.findViewById(R.id.et_code),
                root.findViewById(R.id.tv_send_code),
                root.findViewById(R.id.tv_login));
        setRootTag(root);
    }
}
