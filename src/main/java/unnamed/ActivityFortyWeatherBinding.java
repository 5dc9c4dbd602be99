/*
 * Abstract holder for four TextViews of one layout, each a public final field. The protected
 * constructor assigns them once, after forwarding the binding component, root and local field
 * count to the parent.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityFortyWeatherBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvDropTemp;

    @NonNull
    public final TextView tvUpTemp;

    @NonNull
    public final TextView tvRainDay;

    @NonNull
    public final TextView tvAvgTemp;

    /**
     * All four parameters are TextViews, so their order alone decides which view fills which
     * field.
     */
    protected ActivityFortyWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvDropTemp, TextView tvUpTemp, TextView tvRainDay, TextView tvAvgTemp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDropTemp = tvDropTemp;
        this.tvUpTemp = tvUpTemp;
        this.tvRainDay = tvRainDay;
        this.tvAvgTemp = tvAvgTemp;
    }
}
