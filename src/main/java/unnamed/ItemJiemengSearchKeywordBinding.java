/*
 * Abstract binding for a search keyword row that exposes no child views, only the root.
 */
package unnamed;

import android.view.View;


public abstract class ItemJiemengSearchKeywordBinding extends ViewOnlyBinding {

    protected ItemJiemengSearchKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
