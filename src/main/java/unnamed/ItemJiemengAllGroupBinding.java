/*
 * Abstract binding for an all-groups row of the dream dictionary; it holds only the root.
 */
package unnamed;

import android.view.View;


public abstract class ItemJiemengAllGroupBinding extends ViewOnlyBinding {

    protected ItemJiemengAllGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
