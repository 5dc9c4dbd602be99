package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeJiemengClassTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    protected IncludeJiemengClassTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
}
