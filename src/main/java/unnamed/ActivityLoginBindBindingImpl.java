/*
 * Finds the bind-screen views in the root by id and passes them to the superclass constructor in
 * one call, then tags the root with the inherited setRootTag. The component, which may be null, is
 * forwarded unchanged.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityLoginBindBindingImpl extends ActivityLoginBindBinding {

    public ActivityLoginBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The arguments are matched by position, so each lookup must stay in the order of the
        // superclass parameters. findViewById returns null for an id the layout lacks, and nothing
        // here checks for that.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_close),
                root.findViewById(R.id.et_phone),
                root.findViewById(R.id.iv_clear_phone),
                root.findViewById(R.id.et_code),
                root.findViewById(R.id.tv_send_code),
                root.findViewById(R.id.tv_bind),
                root.findViewById(R.id.iv_agree),
                root.findViewById(R.id.tv_agree),
                root.findViewById(R.id.tv_user_agreement),
                root.findViewById(R.id.tv_privacy_policy));
        setRootTag(root);
    }
}
