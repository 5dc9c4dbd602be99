/*
 * Exposes a single view, ivBack, as a final field set once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityLuckyBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    /**
     * ivBack has the type TextView, so the view with the id iv_back must be a TextView or a
     * subclass of it.
     */
    protected ActivityLuckyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
    }
}
