/*
 * Holds three nested bindings rather than plain views, one per included calendar section, each
 * stored once after ViewOnlyBinding gets the component, root and field count.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentCalendarBinding extends ViewOnlyBinding {

    /**
     * The parent exposes only these sub-bindings; views inside each section are reached through
     * them, not through fields here.
     */
    @NonNull
    public final IncludeCalendarHeaderBinding includeCalendarHeader;

    @NonNull
    public final IncludeCalendarDateBinding includeCalendarDate;

    @NonNull
    public final IncludeCalendarLunarBinding includeCalendarLunar;

    protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      IncludeCalendarHeaderBinding includeCalendarHeader,
                                      IncludeCalendarDateBinding includeCalendarDate,
                                      IncludeCalendarLunarBinding includeCalendarLunar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeCalendarHeader = includeCalendarHeader;
        this.includeCalendarDate = includeCalendarDate;
        this.includeCalendarLunar = includeCalendarLunar;
    }
}
