/*
 * Holds five views as public final references: a back control, the phone and code inputs, a
 * send-code control and a login control. All five are assigned once in the constructor, from views
 * the Impl subclass looks up.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityLoginVerifyBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvLogin;

    /**
     * ivBack has the type TextView, so the view with that id in the layout must be a TextView or a
     * subclass of it. Otherwise the cast fails when the Impl passes it in.
     */
    protected ActivityLoginVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView ivBack, EditText etPhone, EditText etCode, TextView tvSendCode, TextView tvLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.tvLogin = tvLogin;
    }
}
