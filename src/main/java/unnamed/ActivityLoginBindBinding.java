/*
 * Abstract holder for eleven views of one layout: eight TextViews, two EditTexts (etPhone and
 * etCode) and one ImageView, ivAgree. Each is a public final field. The protected constructor
 * forwards the binding component, root and local field count to the parent, then assigns each
 * field once from the matching argument.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityLoginBindBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView ivClearPhone;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvBind;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * Arguments map to fields purely by position. The two EditTexts and the eight TextViews share
     * types, so any subclass must pass its views in exactly this order, or a swap compiles but
     * fills the wrong fields.
     */
    protected ActivityLoginBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView ivBack, TextView tvClose, EditText etPhone,
                                       TextView ivClearPhone, EditText etCode, TextView tvSendCode,
                                       TextView tvBind, ImageView ivAgree, TextView tvAgree,
                                       TextView tvUserAgreement, TextView tvPrivacyPolicy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvClose = tvClose;
        this.etPhone = etPhone;
        this.ivClearPhone = ivClearPhone;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.tvBind = tvBind;
        this.ivAgree = ivAgree;
        this.tvAgree = tvAgree;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }
}
