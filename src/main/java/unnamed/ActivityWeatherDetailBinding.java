/*
 * Gives typed access to the views of a weather detail screen. They include the city, temperature,
 * sky, update time, wind, apparent temperature, humidity, ultraviolet, pressure, visibility and
 * air-quality texts, and three rain texts. There are also a status image and an air-quality image,
 * a minute rain chart and its layout, an ad container, a back text and a nested air-quality
 * binding. Each is a final field that the constructor sets once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallenia.weather.view.MinuteRainChart;

public abstract class ActivityWeatherDetailBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvCityName;

    @NonNull
    public final TextView tvRainDesc;

    @NonNull
    public final TextView tvRainDescShort;

    @NonNull
    public final TextView tvNoRainHint;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvSkyconDesc;

    @NonNull
    public final TextView tvUpdateTime;

    @NonNull
    public final TextView tvWindDirection;

    @NonNull
    public final TextView tvWindSpeed;

    @NonNull
    public final TextView tvApparentTemp;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvUltraviolet;

    @NonNull
    public final TextView tvPressure;

    @NonNull
    public final TextView tvVisibility;

    @NonNull
    public final TextView tvAqiText;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ImageView ivAqi;

    @NonNull
    public final LinearLayout layoutMinuteChart;

    @NonNull
    public final MinuteRainChart minuteRainChart;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView btnBack;

    /**
     * Unlike the other fields, this one is a binding, not a view, so its own views are reached
     * through it rather than directly here.
     */
    @NonNull
    public final WeatgerDetailAirQualityBinding layoutAqi;

    /**
     * Twenty-two arguments, sixteen of them TextViews, arrive in one fixed order. The subclass
     * call must match it exactly, since a swap between views of the same type would still compile.
     */
    protected ActivityWeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCityName, TextView tvRainDesc, TextView tvRainDescShort, TextView tvNoRainHint,
            TextView tvTemp, TextView tvSkyconDesc, TextView tvUpdateTime, TextView tvWindDirection,
            TextView tvWindSpeed, TextView tvApparentTemp, TextView tvHumidity, TextView tvUltraviolet,
            TextView tvPressure, TextView tvVisibility, TextView tvAqiText, ImageView ivStatus,
            ImageView ivAqi, LinearLayout layoutMinuteChart, MinuteRainChart minuteRainChart,
            FrameLayout adContainer, TextView btnBack, WeatgerDetailAirQualityBinding layoutAqi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCityName = tvCityName;
        this.tvRainDesc = tvRainDesc;
        this.tvRainDescShort = tvRainDescShort;
        this.tvNoRainHint = tvNoRainHint;
        this.tvTemp = tvTemp;
        this.tvSkyconDesc = tvSkyconDesc;
        this.tvUpdateTime = tvUpdateTime;
        this.tvWindDirection = tvWindDirection;
        this.tvWindSpeed = tvWindSpeed;
        this.tvApparentTemp = tvApparentTemp;
        this.tvHumidity = tvHumidity;
        this.tvUltraviolet = tvUltraviolet;
        this.tvPressure = tvPressure;
        this.tvVisibility = tvVisibility;
        this.tvAqiText = tvAqiText;
        this.ivStatus = ivStatus;
        this.ivAqi = ivAqi;
        this.layoutMinuteChart = layoutMinuteChart;
        this.minuteRainChart = minuteRainChart;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.layoutAqi = layoutAqi;
    }
}
