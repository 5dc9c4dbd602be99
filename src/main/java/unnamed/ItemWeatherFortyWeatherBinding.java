package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The fields keep the names that the 15-day page reads through its include; the home list
 * looks up the same views by id (tv_temperature_trend, tv_rain_trend, textView2).
 */
public abstract class ItemWeatherFortyWeatherBinding extends ViewOnlyBinding {

    @NonNull
    public final LinearLayout layoutFortyRoot;

    @NonNull
    public final TextView tvDropTemp;

    @NonNull
    public final TextView tvRainDay;

    @NonNull
    public final TextView tvFortyMore;

    protected ItemWeatherFortyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layoutFortyRoot, TextView tvDropTemp, TextView tvRainDay, TextView tvFortyMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFortyRoot = layoutFortyRoot;
        this.tvDropTemp = tvDropTemp;
        this.tvRainDay = tvRainDay;
        this.tvFortyMore = tvFortyMore;
    }
}
