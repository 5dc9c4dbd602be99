/*
 * Holds the home container's city TextView and its ViewPager2, both stored once in the constructor
 * after ViewOnlyBinding is set up.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentHomeContainerBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvCity;

    /**
     * viewPager is the androidx ViewPager2 class, not the older ViewPager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    protected FragmentHomeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCity, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCity = tvCity;
        this.viewPager = viewPager;
    }
}
