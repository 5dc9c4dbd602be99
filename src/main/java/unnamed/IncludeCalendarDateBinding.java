/*
 * Abstract binding for a calendar date include that exposes one ViewPager. The Impl finds that
 * ViewPager by id and passes it to this constructor.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public abstract class IncludeCalendarDateBinding extends ViewOnlyBinding {

    @NonNull
    public final ViewPager viewPager;

    protected IncludeCalendarDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
