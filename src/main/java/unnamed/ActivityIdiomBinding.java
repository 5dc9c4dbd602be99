package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIdiomBinding extends ViewDataBinding {

    @NonNull
    public final TextView ivBack;

    protected ActivityIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
    }
}
