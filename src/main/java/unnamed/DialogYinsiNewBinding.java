package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.csxc.safeweather.R;
import com.jallenia.weather.view.SmoothCheckBox;

public abstract class DialogYinsiNewBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView btnAllow;

    @NonNull
    public final SmoothCheckBox checkBtn;

    @NonNull
    public final TextView btnExit;

    protected DialogYinsiNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle, TextView tvContent, TextView tvTip, RecyclerView rvList, TextView tvAgreement,
            TextView btnAllow, SmoothCheckBox checkBtn, TextView btnExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTip = tvTip;
        this.rvList = rvList;
        this.tvAgreement = tvAgreement;
        this.btnAllow = btnAllow;
        this.checkBtn = checkBtn;
        this.btnExit = btnExit;
    }

    @NonNull
    public static DialogYinsiNewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_yinsi_new, null, false);
    }
}
