/*
 * An abstract binding that declares no view fields and only forwards the component, root and field
 * count to ViewOnlyBinding.
 */
package unnamed;

import android.view.View;


public abstract class ActivityLoginOneKeyBinding extends ViewOnlyBinding {

    protected ActivityLoginOneKeyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
