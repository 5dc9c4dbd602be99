/*
 * ViewDataBinding base that exposes a single RecyclerView, stored once from the constructor after
 * the base class gets its binding arguments.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView rec) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = rec;
    }
}
