/*
 * Builds a ProgressLayoutBinding for the splash loading layout. The root is cast to
 * RelativeLayout, and five child views are found by id. The layout's root must be a
 * RelativeLayout, or the cast throws when this binding is built.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class IncludeSplashLayoutLoadingBindingImpl extends ProgressLayoutBinding {

    public IncludeSplashLayoutLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (RelativeLayout) root,
                root.findViewById(R.id.primary_image),
                root.findViewById(R.id.secondary_image),
                root.findViewById(R.id.content_layout),
                root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.title_text));
        setRootTag(root);
    }
}
