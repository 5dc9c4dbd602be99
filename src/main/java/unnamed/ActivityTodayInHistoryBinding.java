/*
 * Gives typed access to the views of a history-by-date screen: a title bar, a back text,
 * previous-day and next-day texts around a date text, a today text and a RecyclerView list. The
 * constructor sets each one once.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTodayInHistoryBinding extends ViewOnlyBinding {

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnPrevDay;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView btnNextDay;

    @NonNull
    public final TextView tvToday;

    @NonNull
    public final RecyclerView rvHistory;

    /**
     * Five parameters share the TextView type, so the subclass call must keep this exact order.
     * Otherwise views land in the wrong fields without any compile error.
     */
    protected ActivityTodayInHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout titleBar, TextView btnBack, TextView btnPrevDay,
                                            TextView tvDate, TextView btnNextDay, TextView tvToday,
                                            RecyclerView rvHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.btnBack = btnBack;
        this.btnPrevDay = btnPrevDay;
        this.tvDate = tvDate;
        this.btnNextDay = btnNextDay;
        this.tvToday = tvToday;
        this.rvHistory = rvHistory;
    }
}
