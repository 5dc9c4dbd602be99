/*
 * Gives typed access to the fifteen views of a membership screen. They are a back text, avatar,
 * nickname and expiry texts, a content block with a package list, price and type texts, two
 * payment option rows with their select images and labels, and an agreement text. The fields are
 * final and set once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVipInfoBinding extends ViewOnlyBinding {

    /**
     * Typed as a TextView, so callers use it as text rather than as an image view.
     */
    @NonNull
    public final TextView ivBack;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvExpireTime;

    @NonNull
    public final LinearLayout layoutVipContent;

    @NonNull
    public final RecyclerView rvVipPackage;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvVipType;

    @NonNull
    public final LinearLayout llWechatPay;

    @NonNull
    public final ImageView ivWechatSelect;

    @NonNull
    public final LinearLayout llAdOption;

    @NonNull
    public final ImageView ivAdSelect;

    @NonNull
    public final TextView tvWechatPay;

    @NonNull
    public final TextView tvWatchAd;

    @NonNull
    public final TextView tvMemberAgreement;

    /**
     * Fifteen views arrive in one fixed order, and many share the TextView, ImageView or
     * LinearLayout type. The subclass call must match this order exactly, or views land in the
     * wrong fields while still compiling.
     */
    protected ActivityVipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView ivBack, ImageView ivAvatar, TextView tvNickname,
                                     TextView tvExpireTime, LinearLayout layoutVipContent,
                                     RecyclerView rvVipPackage, TextView tvPrice, TextView tvVipType,
                                     LinearLayout llWechatPay, ImageView ivWechatSelect,
                                     LinearLayout llAdOption, ImageView ivAdSelect, TextView tvWechatPay,
                                     TextView tvWatchAd, TextView tvMemberAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvExpireTime = tvExpireTime;
        this.layoutVipContent = layoutVipContent;
        this.rvVipPackage = rvVipPackage;
        this.tvPrice = tvPrice;
        this.tvVipType = tvVipType;
        this.llWechatPay = llWechatPay;
        this.ivWechatSelect = ivWechatSelect;
        this.llAdOption = llAdOption;
        this.ivAdSelect = ivAdSelect;
        this.tvWechatPay = tvWechatPay;
        this.tvWatchAd = tvWatchAd;
        this.tvMemberAgreement = tvMemberAgreement;
    }
}
