/*
 * Exposes ivBack and tvWxLogin as final fields, both set exactly once by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityLoginWxBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvWxLogin;

    /**
     * Both parameters have the type TextView, including ivBack, so the layout must supply TextView
     * instances for these ids.
     */
    protected ActivityLoginWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView ivBack, TextView tvWxLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvWxLogin = tvWxLogin;
    }
}
