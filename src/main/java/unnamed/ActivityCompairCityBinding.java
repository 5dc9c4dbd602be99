/*
 * Abstract holder for nineteen views of one layout, each kept as a public final field. Besides a
 * FrameLayout, a LinearLayout and a few header TextViews, it keeps two parallel groups, prefixed
 * current and compare. Each group has five TextViews and one ImageView. The protected constructor
 * forwards the binding component, root and local field count to the parent, then assigns each
 * field once. ActivityCompairCityBindingImpl supplies the views by id.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityCompairCityBinding extends ViewOnlyBinding {

    @NonNull
    public final FrameLayout adContainer;

    /**
     * ivBack is declared as a TextView and ivRight as an ImageView. Code that reads them must use
     * these types.
     */
    @NonNull
    public final TextView ivBack;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout clickBlocker;

    @NonNull
    public final TextView tvSelectCity;

    @NonNull
    public final TextView tvAreaName;

    /**
     * The current and compare groups mirror each other field for field: name, temperature, air,
     * humidity and UV. Each group's ImageView comes last in the constructor.
     */
    @NonNull
    public final TextView tvCurrentName;

    @NonNull
    public final TextView tvCurrentTemperature;

    @NonNull
    public final TextView tvCurrentAir;

    @NonNull
    public final TextView tvCurrentHumidity;

    @NonNull
    public final TextView tvCurrentUv;

    @NonNull
    public final TextView tvCompareName;

    @NonNull
    public final TextView tvCompareTemperature;

    @NonNull
    public final TextView tvCompareAir;

    @NonNull
    public final TextView tvCompareHumidity;

    @NonNull
    public final TextView tvCompareUv;

    @NonNull
    public final TextView tvSelectedArea;

    @NonNull
    public final ImageView ivCurrentWeather;

    @NonNull
    public final ImageView ivCompareWeather;

    /**
     * Parameters are positional and mostly TextViews, so the subclass must keep this order
     * exactly. A swap between the current and compare groups would compile but show each value in
     * the other group's view.
     */
    protected ActivityCompairCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, TextView ivBack, ImageView ivRight, LinearLayout clickBlocker,
            TextView tvSelectCity, TextView tvAreaName, TextView tvCurrentName,
            TextView tvCurrentTemperature, TextView tvCurrentAir, TextView tvCurrentHumidity,
            TextView tvCurrentUv, TextView tvCompareName, TextView tvCompareTemperature,
            TextView tvCompareAir, TextView tvCompareHumidity, TextView tvCompareUv, TextView tvSelectedArea,
            ImageView ivCurrentWeather, ImageView ivCompareWeather) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.clickBlocker = clickBlocker;
        this.tvSelectCity = tvSelectCity;
        this.tvAreaName = tvAreaName;
        this.tvCurrentName = tvCurrentName;
        this.tvCurrentTemperature = tvCurrentTemperature;
        this.tvCurrentAir = tvCurrentAir;
        this.tvCurrentHumidity = tvCurrentHumidity;
        this.tvCurrentUv = tvCurrentUv;
        this.tvCompareName = tvCompareName;
        this.tvCompareTemperature = tvCompareTemperature;
        this.tvCompareAir = tvCompareAir;
        this.tvCompareHumidity = tvCompareHumidity;
        this.tvCompareUv = tvCompareUv;
        this.tvSelectedArea = tvSelectedArea;
        this.ivCurrentWeather = ivCurrentWeather;
        this.ivCompareWeather = ivCompareWeather;
    }
}
