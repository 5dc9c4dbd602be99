/*
 * Exposes the tab row and the pager of the main screen as final fields. The Impl subclass looks up
 * both views and assigns them once here.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityMainBinding extends ViewOnlyBinding {

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * tabContainer must be a LinearLayout and viewPager must be a ViewPager2, because the lookups
     * are cast to these parameter types.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout tabContainer, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }
}
