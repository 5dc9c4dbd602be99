/*
 * Gives typed access to the views of a two-tab screen: a title bar with a back text, two tab
 * labels that each have an indicator view, and one RecyclerView list per tab. The constructor sets
 * each value once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTabooBinding extends ViewOnlyBinding {

    @NonNull
    public final FrameLayout titleBar;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvTabFirst;

    @NonNull
    public final View indicatorFirst;

    @NonNull
    public final TextView tvTabSecond;

    @NonNull
    public final View indicatorSecond;

    @NonNull
    public final RecyclerView rvFirstGroups;

    @NonNull
    public final RecyclerView rvSecondGroups;

    /**
     * Takes the views in the order the subclass finds them. Several share the TextView or View
     * type, so the subclass call must match this order, because a swap would still compile.
     */
    protected ActivityTabooBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout titleBar, TextView ivBack, TextView tvTabFirst,
                                   View indicatorFirst, TextView tvTabSecond, View indicatorSecond,
                                   RecyclerView rvFirstGroups, RecyclerView rvSecondGroups) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.tvTabFirst = tvTabFirst;
        this.indicatorFirst = indicatorFirst;
        this.tvTabSecond = tvTabSecond;
        this.indicatorSecond = indicatorSecond;
        this.rvFirstGroups = rvFirstGroups;
        this.rvSecondGroups = rvSecondGroups;
    }
}
