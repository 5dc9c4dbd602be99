/*
 * Abstract holder for three views of one layout: two TextViews, ivBack and searchPlaceholder, and
 * one RecyclerView. The protected constructor first forwards the binding component, root and local
 * field count to the parent, then assigns each public final field exactly once.
 * ActivityJiemengBindingImpl supplies them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityJiemengBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView searchPlaceholder;

    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityJiemengBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView ivBack, TextView searchPlaceholder, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.searchPlaceholder = searchPlaceholder;
        this.recyclerView = recyclerView;
    }
}
