/*
 * Exposes a RecyclerView and a current-place TextView as final fields assigned once in the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySecondaryCityBinding extends ViewOnlyBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCurrentPlace;

    /**
     * recyclerView is only a reference. No adapter or layout manager is set here, so the list
     * stays empty until a caller supplies them.
     */
    protected ActivitySecondaryCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView tvCurrentPlace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvCurrentPlace = tvCurrentPlace;
    }
}
