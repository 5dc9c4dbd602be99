/*
 * Abstract holder that exposes a single RecyclerView as a public final field. The protected
 * constructor assigns it once, after the parent receives the binding component, root and local
 * field count.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEditCityBinding extends ViewOnlyBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityEditCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
