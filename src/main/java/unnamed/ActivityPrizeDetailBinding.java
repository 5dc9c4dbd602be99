/*
 * Exposes ivBack and tvFragment as final fields, both set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityPrizeDetailBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvFragment;

    /**
     * Both views have the type TextView, including ivBack, so the layout must provide a TextView
     * under iv_back.
     */
    protected ActivityPrizeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView ivBack, TextView tvFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvFragment = tvFragment;
    }
}
