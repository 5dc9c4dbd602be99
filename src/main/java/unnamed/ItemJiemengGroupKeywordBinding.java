/*
 * Abstract binding that holds only the root of a group keyword row; no child view is exposed as a
 * field.
 */
package unnamed;

import android.view.View;


public abstract class ItemJiemengGroupKeywordBinding extends ViewOnlyBinding {

    protected ItemJiemengGroupKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
