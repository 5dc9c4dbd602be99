/*
 * Holds nine views of a date-range detail screen as final fields: a close control, a subtitle,
 * start and end dates, a CheckBox toggle, a title, a total-day count, a description and a
 * RecyclerView. Each is assigned once from the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityShouldAvoidDetailsBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvEndDate;

    /**
     * cbToggle is the only CheckBox. Its checked state is not read or set in this class.
     */
    @NonNull
    public final CheckBox cbToggle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalDay;

    @NonNull
    public final TextView tvDesc;

    /**
     * recyclerView has no adapter or layout manager set here, so it shows nothing until a caller
     * supplies them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The nine view parameters are 7 TextView, 1 CheckBox and 1 RecyclerView, taken in field
     * order.
     */
    protected ActivityShouldAvoidDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView btnClose, TextView tvSubtitle, TextView tvStartDate,
                                                TextView tvEndDate, CheckBox cbToggle, TextView tvTitle,
                                                TextView tvTotalDay, TextView tvDesc,
                                                RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.tvSubtitle = tvSubtitle;
        this.tvStartDate = tvStartDate;
        this.tvEndDate = tvEndDate;
        this.cbToggle = cbToggle;
        this.tvTitle = tvTitle;
        this.tvTotalDay = tvTotalDay;
        this.tvDesc = tvDesc;
        this.recyclerView = recyclerView;
    }
}
