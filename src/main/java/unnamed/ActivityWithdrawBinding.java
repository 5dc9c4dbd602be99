/*
 * Holds the three views of a withdraw screen, a back text, a point text and a ListView, as final
 * fields the constructor sets once. The list is a plain ListView, so it takes a ListAdapter rather
 * than a RecyclerView adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityWithdrawBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final ListView lvWithdraw;

    protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView ivBack, TextView tvPoint, ListView lvWithdraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvPoint = tvPoint;
        this.lvWithdraw = lvWithdraw;
    }
}
