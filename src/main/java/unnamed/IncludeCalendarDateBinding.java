package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeCalendarDateBinding extends ViewDataBinding {

    protected IncludeCalendarDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
