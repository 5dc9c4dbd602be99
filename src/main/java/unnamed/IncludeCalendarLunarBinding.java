/*
 * Abstract binding for the calendar's lunar panel. It holds two date texts, the yi and ji texts,
 * and six TextViews used as buttons. The Impl looks each view up by id, and this constructor
 * stores them as final fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class IncludeCalendarLunarBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvLunarDate;

    @NonNull
    public final TextView tvFullDate;

    @NonNull
    public final TextView tvYi;

    @NonNull
    public final TextView tvJi;

    /**
     * Nothing here sets click handling on these button views; whoever holds the binding has to
     * attach listeners.
     */
    @NonNull
    public final TextView btnAlmanac;

    @NonNull
    public final TextView btnTaboo;

    @NonNull
    public final TextView btnCompass;

    @NonNull
    public final TextView btnHistory;

    @NonNull
    public final TextView btnLot;

    @NonNull
    public final TextView btnJiemeng;

    /**
     * All ten view parameters are TextView and positional. Swapping two of them still compiles but
     * binds the wrong views, so keep this order in step with the Impl.
     */
    protected IncludeCalendarLunarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView tvLunarDate, TextView tvFullDate, TextView tvYi,
                                          TextView tvJi, TextView btnAlmanac, TextView btnTaboo,
                                          TextView btnCompass, TextView btnHistory, TextView btnLot,
                                          TextView btnJiemeng) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLunarDate = tvLunarDate;
        this.tvFullDate = tvFullDate;
        this.tvYi = tvYi;
        this.tvJi = tvJi;
        this.btnAlmanac = btnAlmanac;
        this.btnTaboo = btnTaboo;
        this.btnCompass = btnCompass;
        this.btnHistory = btnHistory;
        this.btnLot = btnLot;
        this.btnJiemeng = btnJiemeng;
    }
}
