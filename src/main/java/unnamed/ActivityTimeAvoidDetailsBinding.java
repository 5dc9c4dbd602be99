/*
 * Holds the two views of the time-avoid details layout, a back text and a RecyclerView list, as
 * final fields that the constructor sets once and nothing reassigns afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTimeAvoidDetailsBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final RecyclerView rvTimeAvoid;

    protected ActivityTimeAvoidDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView btnBack, RecyclerView rvTimeAvoid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.rvTimeAvoid = rvTimeAvoid;
    }
}
