/*
 * Holds the three views of the weather warning screen, a RecyclerView list and back and share
 * texts, as final fields set once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWeatherWarningBinding extends ViewOnlyBinding {

    @NonNull
    public final RecyclerView recyclerWarning;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnShare;

    /**
     * The two TextViews follow the list, and the subclass must pass back before share, since their
     * types match and a swap would compile.
     */
    protected ActivityWeatherWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerWarning, TextView btnBack, TextView btnShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerWarning = recyclerWarning;
        this.btnBack = btnBack;
        this.btnShare = btnShare;
    }
}
