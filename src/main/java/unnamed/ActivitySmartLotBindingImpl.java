/*
 * Looks up the twenty-two lot-drawing views by id and passes them, in order, to
 * ActivitySmartLotBinding, then tags the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivitySmartLotBindingImpl extends ActivitySmartLotBinding {

    public ActivitySmartLotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Position links each id to its field. Swapping tv_sign_number and tv_sign_off_number
        // would bind each to the other field without any error. Swapping tv_sign_number and
        // rv_sign_poems would throw a ClassCastException. A missing id leaves null, and nothing
        // here checks for it.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_date),
                root.findViewById(R.id.iv_rule),
                root.findViewById(R.id.layout_draw),
                root.findViewById(R.id.iv_sign_first),
                root.findViewById(R.id.layout_sign_result),
                root.findViewById(R.id.tv_sign_number),
                root.findViewById(R.id.tv_biaoti),
                root.findViewById(R.id.tv_jixiong),
                root.findViewById(R.id.tv_xianji),
                root.findViewById(R.id.rv_sign_poems),
                root.findViewById(R.id.iv_smart_sign_off),
                root.findViewById(R.id.layout_sign_off),
                root.findViewById(R.id.tv_sign_off_number),
                root.findViewById(R.id.rv_sign_off_poems),
                root.findViewById(R.id.tv_jieqianshi),
                root.findViewById(R.id.tv_jieshuo_biaoti),
                root.findViewById(R.id.tv_jieshuo),
                root.findViewById(R.id.rv_sign_off_meanings),
                root.findViewById(R.id.tv_draw_again),
                root.findViewById(R.id.layout_animation),
                root.findViewById(R.id.lottie_sign));
        setRootTag(root);
    }
}
