package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DialogGuideWithdrawalTimeBinding extends ViewOnlyBinding {

    protected DialogGuideWithdrawalTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
