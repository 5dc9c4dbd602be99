/*
 * Abstract binding for a dream group row that carries no child views, only the root.
 */
package unnamed;

import android.view.View;


public abstract class ItemJiemengGroupBinding extends ViewOnlyBinding {

    protected ItemJiemengGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
