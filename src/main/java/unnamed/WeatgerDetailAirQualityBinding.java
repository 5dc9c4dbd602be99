/*
 * Holds the six pollutant text views of the air-quality detail layout, handed in by a subclass
 * constructor. As a ViewOnlyBinding it has no variables and binds nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class WeatgerDetailAirQualityBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvPm25;

    @NonNull
    public final TextView tvPm10;

    @NonNull
    public final TextView tvSo2;

    @NonNull
    public final TextView tvNo2;

    @NonNull
    public final TextView tvCo;

    @NonNull
    public final TextView tvO3;

    protected WeatgerDetailAirQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvPm25, TextView tvPm10, TextView tvSo2, TextView tvNo2, TextView tvCo, TextView tvO3) {
        // localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPm25 = tvPm25;
        this.tvPm10 = tvPm10;
        this.tvSo2 = tvSo2;
        this.tvNo2 = tvNo2;
        this.tvCo = tvCo;
        this.tvO3 = tvO3;
    }
}
