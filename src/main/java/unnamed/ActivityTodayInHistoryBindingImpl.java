/*
 * Builds the history-by-date binding from an inflated root by finding its seven views by id, in
 * the order the parent constructor expects, and then tagging the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.csxc.safeweather.R;

public class ActivityTodayInHistoryBindingImpl extends ActivityTodayInHistoryBinding {

    public ActivityTodayInHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The arguments are evaluated before the parent constructor runs, so every lookup finishes
        // before any field is set.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.title_bar),
                root.findViewById(R.id.btn_back),
                root.findViewById(R.id.btn_prev_day),
                root.findViewById(R.id.tv_date),
                root.findViewById(R.id.btn_next_day),
                root.findViewById(R.id.tv_today),
                root.findViewById(R.id.rv_history));
        setRootTag(root);
    }
}
