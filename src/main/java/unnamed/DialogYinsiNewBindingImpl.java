package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class DialogYinsiNewBindingImpl extends DialogYinsiNewBinding {

    public DialogYinsiNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_content),
                root.findViewById(R.id.tv_tip),
                root.findViewById(R.id.rv_list),
                root.findViewById(R.id.tv_agreement),
                root.findViewById(R.id.btn_allow),
                root.findViewById(R.id.check_btn),
                root.findViewById(R.id.btn_exit));
        setRootTag(root);
    }
}
