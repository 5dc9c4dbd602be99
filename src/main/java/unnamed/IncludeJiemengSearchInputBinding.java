/*
 * Abstract binding for the dream search input include; it holds only the root view.
 */
package unnamed;

import android.view.View;


public abstract class IncludeJiemengSearchInputBinding extends ViewOnlyBinding {

    protected IncludeJiemengSearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
