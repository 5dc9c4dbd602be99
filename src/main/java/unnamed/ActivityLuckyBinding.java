package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLuckyBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivBack;

    protected ActivityLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
    }
}
