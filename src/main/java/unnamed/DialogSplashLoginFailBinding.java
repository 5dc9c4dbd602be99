package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DialogSplashLoginFailBinding extends ViewOnlyBinding {

    protected DialogSplashLoginFailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
