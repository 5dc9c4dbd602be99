/*
 * Abstract holder for fifteen views of one layout: fourteen TextViews and one ImageView,
 * ivCompass. Each is a public final field that the protected constructor assigns once, after
 * forwarding the binding component, root and local field count to the parent.
 * ActivityCompassBindingImpl finds every view by id and supplies them in parameter order.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityCompassBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView ivRefresh;

    @NonNull
    public final TextView tvCai;

    @NonNull
    public final TextView tvXi;

    @NonNull
    public final TextView tvFu;

    @NonNull
    public final TextView tvYang;

    @NonNull
    public final TextView tvYin;

    @NonNull
    public final ImageView ivCompass;

    /**
     * The five mini TextViews repeat the five names above one for one (Cai, Xi, Fu, Yang, Yin),
     * each as a separate view.
     */
    @NonNull
    public final TextView tvCaiMini;

    @NonNull
    public final TextView tvXiMini;

    @NonNull
    public final TextView tvFuMini;

    @NonNull
    public final TextView tvYangMini;

    @NonNull
    public final TextView tvYinMini;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvDesc;

    /**
     * All parameters except ivCompass are TextViews, so their position alone decides which view
     * fills which field.
     */
    protected ActivityCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView ivBack, TextView ivRefresh, TextView tvCai, TextView tvXi,
                                     TextView tvFu, TextView tvYang, TextView tvYin, ImageView ivCompass,
                                     TextView tvCaiMini, TextView tvXiMini, TextView tvFuMini,
                                     TextView tvYangMini, TextView tvYinMini, TextView tvPosition,
                                     TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRefresh = ivRefresh;
        this.tvCai = tvCai;
        this.tvXi = tvXi;
        this.tvFu = tvFu;
        this.tvYang = tvYang;
        this.tvYin = tvYin;
        this.ivCompass = ivCompass;
        this.tvCaiMini = tvCaiMini;
        this.tvXiMini = tvXiMini;
        this.tvFuMini = tvFuMini;
        this.tvYangMini = tvYangMini;
        this.tvYinMini = tvYinMini;
        this.tvPosition = tvPosition;
        this.tvDesc = tvDesc;
    }
}
