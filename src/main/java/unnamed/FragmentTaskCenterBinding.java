/*
 * Holds the task-center page's views as thirty final fields, filled once by the constructor after
 * ViewOnlyBinding receives the component, root and field count. By name they fall into groups:
 * layoutLogin, ivAvatar, tvNickname, tvVipState, ivSetting and layoutVip; tvPoint, tvMoney,
 * tvTodayPoint, layoutWithdraw and layoutEarnEntry; tvSignDays with signDay1 to signDay7; the task
 * lists; the entries from layoutEditCity to layoutLifeWeb3; and the ad FrameLayout. The Impl
 * supplies them positionally, so parameter order here must match its lookup order.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class FragmentTaskCenterBinding extends ViewOnlyBinding {

    @NonNull
    public final LinearLayout layoutLogin;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvVipState;

    /**
     * ivSetting is typed TextView, so the view under iv_setting must be a TextView; the same holds
     * for layoutVip, layoutWithdraw and the other layout-prefixed TextView fields.
     */
    @NonNull
    public final TextView ivSetting;

    @NonNull
    public final TextView layoutVip;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTodayPoint;

    @NonNull
    public final TextView layoutWithdraw;

    /**
     * layoutEarnEntry, like layoutLogin, layoutNewbieTask and layoutDailyTask, is a LinearLayout;
     * changing one of these to another view class in the layout breaks the Impl's cast.
     */
    @NonNull
    public final LinearLayout layoutEarnEntry;

    @NonNull
    public final TextView tvSignDays;

    /**
     * The seven day slots are separate fields with no array or list, so code that updates them has
     * to address signDay1 to signDay7 one by one.
     */
    @NonNull
    public final TextView signDay1;

    @NonNull
    public final TextView signDay2;

    @NonNull
    public final TextView signDay3;

    @NonNull
    public final TextView signDay4;

    @NonNull
    public final TextView signDay5;

    @NonNull
    public final TextView signDay6;

    @NonNull
    public final TextView signDay7;

    @NonNull
    public final LinearLayout layoutNewbieTask;

    @NonNull
    public final LinearLayout layoutDailyTask;

    @NonNull
    public final TextView layoutEditCity;

    @NonNull
    public final TextView layoutCompareCity;

    @NonNull
    public final TextView layoutFishing;

    @NonNull
    public final TextView layoutFeedback;

    /**
     * Four parallel TextViews numbered 0 to 3, again held singly rather than as a collection.
     */
    @NonNull
    public final TextView layoutLifeWeb0;

    @NonNull
    public final TextView layoutLifeWeb1;

    @NonNull
    public final TextView layoutLifeWeb2;

    @NonNull
    public final TextView layoutLifeWeb3;

    /**
     * The ad FrameLayout is the last field and the last constructor parameter.
     */
    @NonNull
    public final FrameLayout adContainer;

    protected FragmentTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout layoutLogin, ImageView ivAvatar, TextView tvNickname,
                                        TextView tvVipState, TextView ivSetting, TextView layoutVip,
                                        TextView tvPoint, TextView tvMoney, TextView tvTodayPoint,
                                        TextView layoutWithdraw, LinearLayout layoutEarnEntry,
                                        TextView tvSignDays, TextView signDay1, TextView signDay2,
                                        TextView signDay3, TextView signDay4, TextView signDay5,
                                        TextView signDay6, TextView signDay7, LinearLayout layoutNewbieTask,
                                        LinearLayout layoutDailyTask, TextView layoutEditCity,
                                        TextView layoutCompareCity, TextView layoutFishing,
                                        TextView layoutFeedback, TextView layoutLifeWeb0,
                                        TextView layoutLifeWeb1, TextView layoutLifeWeb2,
                                        TextView layoutLifeWeb3, FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLogin = layoutLogin;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvVipState = tvVipState;
        this.ivSetting = ivSetting;
        this.layoutVip = layoutVip;
        this.tvPoint = tvPoint;
        this.tvMoney = tvMoney;
        this.tvTodayPoint = tvTodayPoint;
        this.layoutWithdraw = layoutWithdraw;
        this.layoutEarnEntry = layoutEarnEntry;
        this.tvSignDays = tvSignDays;
        this.signDay1 = signDay1;
        this.signDay2 = signDay2;
        this.signDay3 = signDay3;
        this.signDay4 = signDay4;
        this.signDay5 = signDay5;
        this.signDay6 = signDay6;
        this.signDay7 = signDay7;
        this.layoutNewbieTask = layoutNewbieTask;
        this.layoutDailyTask = layoutDailyTask;
        this.layoutEditCity = layoutEditCity;
        this.layoutCompareCity = layoutCompareCity;
        this.layoutFishing = layoutFishing;
        this.layoutFeedback = layoutFeedback;
        this.layoutLifeWeb0 = layoutLifeWeb0;
        this.layoutLifeWeb1 = layoutLifeWeb1;
        this.layoutLifeWeb2 = layoutLifeWeb2;
        this.layoutLifeWeb3 = layoutLifeWeb3;
        this.adContainer = adContainer;
    }
}
