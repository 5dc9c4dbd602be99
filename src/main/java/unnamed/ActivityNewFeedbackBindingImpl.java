/*
 * Resolves the nine feedback views by id and passes them to ActivityNewFeedbackBinding, then tags
 * the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityNewFeedbackBindingImpl extends ActivityNewFeedbackBinding {

    public ActivityNewFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The lookups must follow the parameter order exactly. For example, et_desc is the fifth
        // argument and becomes etDesc, and et_phone is the eighth and becomes etPhone. Swapping
        // those two EditText lookups would go unnoticed at runtime.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.back),
                root.findViewById(R.id.suggestion_type),
                root.findViewById(R.id.desc_container),
                root.findViewById(R.id.flow_desc),
                root.findViewById(R.id.et_desc),
                root.findViewById(R.id.tv_desc_count),
                root.findViewById(R.id.iv_upload),
                root.findViewById(R.id.et_phone),
                root.findViewById(R.id.submit));
        setRootTag(root);
    }
}
