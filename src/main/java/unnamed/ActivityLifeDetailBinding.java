/*
 * Abstract holder for eighteen views of one layout, each a public final field. They are twelve
 * TextViews, one LinearLayout, three ImageViews, a RecyclerView and a FrameLayout. The protected
 * constructor forwards the binding component, root and local field count to the parent before
 * assigning every field once. ActivityLifeDetailBindingImpl finds each view by id and supplies
 * them in parameter order.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityLifeDetailBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvBrief;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTem;

    /**
     * Yesterday and tomorrow each have a skycon description TextView followed by a temperature
     * TextView. The constructor keeps that pairing order.
     */
    @NonNull
    public final TextView tvYesterdaySkyconDesc;

    @NonNull
    public final TextView tvYesterdayTemp;

    @NonNull
    public final TextView tvTomorrowSkyconDesc;

    @NonNull
    public final TextView tvTomorrowTemp;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final LinearLayout yesterdayLayout;

    /**
     * btnShare and btnBack are declared as TextView, not Button. Code that reads them must use the
     * TextView type.
     */
    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageView ivYDes;

    @NonNull
    public final ImageView ivTDes;

    @NonNull
    public final ImageView ivLifeIcon;

    @NonNull
    public final RecyclerView recyclerLife;

    @NonNull
    public final FrameLayout adContainer;

    /**
     * With twelve TextViews and three ImageViews among the parameters, position is the only thing
     * that links a view to its field. The subclass must follow this order exactly, or views end up
     * in the wrong fields without a compile error.
     */
    protected ActivityLifeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvBrief, TextView tvDetail, TextView tvTitle, TextView tvTips, TextView tvTem,
            TextView tvYesterdaySkyconDesc, TextView tvYesterdayTemp, TextView tvTomorrowSkyconDesc,
            TextView tvTomorrowTemp, TextView tvHeader, LinearLayout yesterdayLayout, TextView btnShare,
            TextView btnBack, ImageView ivYDes, ImageView ivTDes, ImageView ivLifeIcon,
            RecyclerView recyclerLife, FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBrief = tvBrief;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
        this.tvTem = tvTem;
        this.tvYesterdaySkyconDesc = tvYesterdaySkyconDesc;
        this.tvYesterdayTemp = tvYesterdayTemp;
        this.tvTomorrowSkyconDesc = tvTomorrowSkyconDesc;
        this.tvTomorrowTemp = tvTomorrowTemp;
        this.tvHeader = tvHeader;
        this.yesterdayLayout = yesterdayLayout;
        this.btnShare = btnShare;
        this.btnBack = btnBack;
        this.ivYDes = ivYDes;
        this.ivTDes = ivTDes;
        this.ivLifeIcon = ivLifeIcon;
        this.recyclerLife = recyclerLife;
        this.adContainer = adContainer;
    }
}
