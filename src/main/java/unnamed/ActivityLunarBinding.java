/*
 * An abstract binding with no view fields. It only forwards its constructor arguments to
 * ViewOnlyBinding.
 */
package unnamed;

import android.view.View;


public abstract class ActivityLunarBinding extends ViewOnlyBinding {

    protected ActivityLunarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
