/*
 * Looks up each about-page view under root by id and hands them, in constructor order, to
 * FragmentAboutBinding, passing 0 as the field count.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_version),
                root.findViewById(R.id.tv_user_agreement),
                root.findViewById(R.id.tv_privacy_policy),
                root.findViewById(R.id.tv_logout),
                root.findViewById(R.id.tv_cancel_account));
        // Runs only after super has stored every view.
        setRootTag(root);
    }
}
