/*
 * Holds the weather-line page's views in twenty-five final fields set once after the super call:
 * fifteen TextViews from tvCity to tvJi, one weather ImageView, two RecyclerViews, five
 * LinearLayout sections, a NestedScrollView and a nested binding for the forty-day include. The
 * Impl fills them positionally, so the parameter order must match in both classes.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWeatherLineBinding extends ViewOnlyBinding {

    /**
     * tvCity through tvJi are all TextView, so their relative order can change in the Impl without
     * a cast failure; the values shown would simply land in the wrong view.
     */
    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvAirQuality;

    @NonNull
    public final TextView tvWindDirection;

    @NonNull
    public final TextView tvWindLevel;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvUltraviolet;

    @NonNull
    public final TextView tvPressure;

    @NonNull
    public final TextView tvVisibility;

    @NonNull
    public final TextView tvSunTime;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLunarDate;

    @NonNull
    public final TextView tvYi;

    @NonNull
    public final TextView tvJi;

    @NonNull
    public final ImageView ivWeather;

    /**
     * rvFutureWeather and rvRecent15 are both RecyclerViews, so swapping their lookups would also
     * go unnoticed at construction.
     */
    @NonNull
    public final RecyclerView rvFutureWeather;

    @NonNull
    public final RecyclerView rvRecent15;

    @NonNull
    public final LinearLayout layoutFutureWeather;

    @NonNull
    public final LinearLayout llCalendar;

    @NonNull
    public final LinearLayout llAlmanac;

    /**
     * llAdContent and llAdContent2 are two separate LinearLayouts under different ids.
     */
    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final LinearLayout llAdContent2;

    /**
     * scrollView is an androidx NestedScrollView, not the platform ScrollView; the view under
     * scroll_view must be of that class.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * includeFortyDay is a binding, not a view: its views live under the include_forty_day root
     * and are reached through this object.
     */
    @NonNull
    public final ItemWeatherFortyWeatherBinding includeFortyDay;

    protected FragmentWeatherLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCity, TextView tvWeather, TextView tvTemperature, TextView tvAirQuality,
            TextView tvWindDirection, TextView tvWindLevel, TextView tvHumidity, TextView tvUltraviolet,
            TextView tvPressure, TextView tvVisibility, TextView tvSunTime, TextView tvDate,
            TextView tvLunarDate, TextView tvYi, TextView tvJi, ImageView ivWeather,
            RecyclerView rvFutureWeather, RecyclerView rvRecent15, LinearLayout layoutFutureWeather,
            LinearLayout llCalendar, LinearLayout llAlmanac, LinearLayout llAdContent,
            LinearLayout llAdContent2, NestedScrollView scrollView,
            ItemWeatherFortyWeatherBinding includeFortyDay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCity = tvCity;
        this.tvWeather = tvWeather;
        this.tvTemperature = tvTemperature;
        this.tvAirQuality = tvAirQuality;
        this.tvWindDirection = tvWindDirection;
        this.tvWindLevel = tvWindLevel;
        this.tvHumidity = tvHumidity;
        this.tvUltraviolet = tvUltraviolet;
        this.tvPressure = tvPressure;
        this.tvVisibility = tvVisibility;
        this.tvSunTime = tvSunTime;
        this.tvDate = tvDate;
        this.tvLunarDate = tvLunarDate;
        this.tvYi = tvYi;
        this.tvJi = tvJi;
        this.ivWeather = ivWeather;
        this.rvFutureWeather = rvFutureWeather;
        this.rvRecent15 = rvRecent15;
        this.layoutFutureWeather = layoutFutureWeather;
        this.llCalendar = llCalendar;
        this.llAlmanac = llAlmanac;
        this.llAdContent = llAdContent;
        this.llAdContent2 = llAdContent2;
        this.scrollView = scrollView;
        this.includeFortyDay = includeFortyDay;
    }
}
