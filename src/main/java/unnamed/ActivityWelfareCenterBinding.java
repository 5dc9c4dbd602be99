/*
 * Gives typed access to the views of a welfare center screen: back and help texts, a marquee text,
 * a TabLayout and a ViewPager. Each is a final field set once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityWelfareCenterBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView ivHelp;

    @NonNull
    public final TextView tvMarquee;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Three TextViews lead the parameters, so their order must match the subclass call. The tab
     * and pager types differ, so those two cannot be swapped by mistake.
     */
    protected ActivityWelfareCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView ivBack, TextView ivHelp, TextView tvMarquee,
                                           TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.tvMarquee = tvMarquee;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
