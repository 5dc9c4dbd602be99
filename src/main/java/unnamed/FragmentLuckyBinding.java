/*
 * Holds three TextViews of the lucky page, tvFragment, tvResult and tvDraw, each assigned once
 * after the super call with component, root and field count.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class FragmentLuckyBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvFragment;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvDraw;

    protected FragmentLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView tvFragment, TextView tvResult, TextView tvDraw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFragment = tvFragment;
        this.tvResult = tvResult;
        this.tvDraw = tvDraw;
    }
}
