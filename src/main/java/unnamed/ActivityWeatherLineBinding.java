/*
 * Binds a layout that exposes no views by id, so it adds no fields and only passes the root on to
 * the parent.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityWeatherLineBinding extends ViewOnlyBinding {

    protected ActivityWeatherLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
