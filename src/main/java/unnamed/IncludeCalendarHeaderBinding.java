/*
 * Abstract binding for the calendar header, holding three text views: the date, the lunar date and
 * the today label. The Impl resolves the views, and this constructor only stores them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class IncludeCalendarHeaderBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLunarDate;

    @NonNull
    public final TextView tvToday;

    /**
     * These parameters are positional and all TextView, so their order must match the Impl's
     * lookups.
     */
    protected IncludeCalendarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView tvDate, TextView tvLunarDate, TextView tvToday) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
        this.tvLunarDate = tvLunarDate;
        this.tvToday = tvToday;
    }
}
