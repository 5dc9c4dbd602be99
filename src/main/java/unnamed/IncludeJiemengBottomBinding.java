/*
 * Abstract binding for the dream dictionary's bottom include, with no views beyond the root.
 */
package unnamed;

import android.view.View;


public abstract class IncludeJiemengBottomBinding extends ViewOnlyBinding {

    protected IncludeJiemengBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
