/*
 * Holds the five TextViews of the about page, each set once in the constructor after
 * ViewOnlyBinding has been given the component, root and field count.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class FragmentAboutBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvCancelAccount;

    protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView tvVersion, TextView tvUserAgreement, TextView tvPrivacyPolicy, TextView tvLogout, TextView tvCancelAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvVersion = tvVersion;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvLogout = tvLogout;
        this.tvCancelAccount = tvCancelAccount;
    }
}
