package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.csxc.safeweather.R;
import com.jallenia.weather.view.SmoothCheckBox;

public abstract class DialogAgreementStrictModeBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvPermissionTip;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView btnAllow;

    @NonNull
    public final SmoothCheckBox checkBox;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final LinearLayout adContainer;

    protected DialogAgreementStrictModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent, TextView tvTip, TextView tvPermissionTip, RecyclerView rvList,
            TextView tvAgreement, TextView btnAllow, SmoothCheckBox checkBox, TextView btnExit,
            LinearLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTip = tvTip;
        this.tvPermissionTip = tvPermissionTip;
        this.rvList = rvList;
        this.tvAgreement = tvAgreement;
        this.btnAllow = btnAllow;
        this.checkBox = checkBox;
        this.btnExit = btnExit;
        this.adContainer = adContainer;
    }

    @NonNull
    public static DialogAgreementStrictModeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_agreement_strict_mode, null, false);
    }
}
