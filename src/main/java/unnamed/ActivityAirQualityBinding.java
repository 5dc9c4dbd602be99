/*
 * Abstract holder for eighteen views of one layout, each kept as a public final field. They are
 * two mode TextViews, a LinearLayout, two RecyclerViews, ten further TextViews, two ImageViews and
 * a FrameLayout. The protected constructor passes the binding component, root and local field
 * count upward before assigning each field once. ActivityAirQualityBindingImpl finds every view by
 * id and supplies them in parameter order.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAirQualityBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView chartModeButton;

    @NonNull
    public final TextView listModeButton;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * dailyRecycler and hourRecycler are both RecyclerViews and sit next to each other in the
     * constructor, so swapping their arguments would compile silently.
     */
    @NonNull
    public final RecyclerView dailyRecycler;

    @NonNull
    public final RecyclerView hourRecycler;

    @NonNull
    public final TextView aqiText;

    @NonNull
    public final TextView aqiLevelText;

    @NonNull
    public final TextView updateTimeText;

    @NonNull
    public final TextView suggestText;

    /**
     * The six TextViews from pm25Text through o3Text share one type, so only their parameter
     * position separates them.
     */
    @NonNull
    public final TextView pm25Text;

    @NonNull
    public final TextView pm10Text;

    @NonNull
    public final TextView so2Text;

    @NonNull
    public final TextView no2Text;

    @NonNull
    public final TextView coText;

    @NonNull
    public final TextView o3Text;

    @NonNull
    public final ImageView aqiIcon;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * Every parameter after _localFieldCount maps to the field of the same name. Callers must keep
     * this exact order, because most neighbours share a type.
     */
    protected ActivityAirQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView chartModeButton, TextView listModeButton, LinearLayout listContainer,
            RecyclerView dailyRecycler, RecyclerView hourRecycler, TextView aqiText, TextView aqiLevelText,
            TextView updateTimeText, TextView suggestText, TextView pm25Text, TextView pm10Text,
            TextView so2Text, TextView no2Text, TextView coText, TextView o3Text, ImageView aqiIcon,
            ImageView ivRight, FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartModeButton = chartModeButton;
        this.listModeButton = listModeButton;
        this.listContainer = listContainer;
        this.dailyRecycler = dailyRecycler;
        this.hourRecycler = hourRecycler;
        this.aqiText = aqiText;
        this.aqiLevelText = aqiLevelText;
        this.updateTimeText = updateTimeText;
        this.suggestText = suggestText;
        this.pm25Text = pm25Text;
        this.pm10Text = pm10Text;
        this.so2Text = so2Text;
        this.no2Text = no2Text;
        this.coText = coText;
        this.o3Text = o3Text;
        this.aqiIcon = aqiIcon;
        this.ivRight = ivRight;
        this.adContainer = adContainer;
    }
}
