/*
 * Holds thirty-four views of the day-detail screen as final fields. They are the day navigation
 * and reload controls, a NestedScrollView, two tab controls, date and term text views, pairs of
 * titles and lists, further info text views, three more lists, three action buttons and an ad
 * FrameLayout. The Impl subclass finds each one by id and passes it through the constructor, which
 * assigns every field once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityNewLunarBinding extends ViewOnlyBinding {

    /**
     * btnBack, btnPrevDay, tvDate, btnNextDay, btnRefresh and btnRestart are all TextView. Any
     * clickable view at these ids must still be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnPrevDay;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView btnNextDay;

    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final TextView btnRestart;

    /**
     * scrollView is the only NestedScrollView here. The other views are stored alongside it as
     * separate references, whatever their nesting in the layout.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Despite their names, layoutSolarTab and layoutLunarTab have the type TextView, so the layout
     * ids layout_solar_tab and layout_lunar_tab must point at TextView instances.
     */
    @NonNull
    public final TextView layoutSolarTab;

    @NonNull
    public final TextView layoutLunarTab;

    @NonNull
    public final TextView tvLunarDate;

    @NonNull
    public final TextView tvFullDate;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvDayNum;

    @NonNull
    public final TextView tvSolarTerm;

    @NonNull
    public final TextView tvYi;

    /**
     * rvYi, rvJi, rvLucky, rvFierce and rvTimeAvoid are bare RecyclerView references. No adapter
     * or layout manager is set here, and a RecyclerView shows nothing until it has both.
     */
    @NonNull
    public final RecyclerView rvYi;

    @NonNull
    public final TextView tvJi;

    @NonNull
    public final RecyclerView rvJi;

    @NonNull
    public final TextView tvJishen;

    @NonNull
    public final TextView tvXiuLuck;

    @NonNull
    public final TextView tvChongSha;

    @NonNull
    public final TextView tvFuShen;

    @NonNull
    public final TextView tvXiu;

    /**
     * The four tvPengZu fields come in two pairs, Gan1/Gan2 and Zhi1/Zhi2, each bound to its own
     * id.
     */
    @NonNull
    public final TextView tvPengZuGan1;

    @NonNull
    public final TextView tvPengZuGan2;

    @NonNull
    public final TextView tvPengZuZhi1;

    @NonNull
    public final TextView tvPengZuZhi2;

    @NonNull
    public final RecyclerView rvLucky;

    @NonNull
    public final RecyclerView rvFierce;

    @NonNull
    public final RecyclerView rvTimeAvoid;

    @NonNull
    public final TextView btnTaboo;

    @NonNull
    public final TextView btnCompass;

    @NonNull
    public final TextView btnTimeAvoid;

    /**
     * adContainer is a FrameLayout that holds no children from this class.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * The view parameters follow the same order as the fields. 27 are TextView, 5 are
     * RecyclerView, and one each is NestedScrollView and FrameLayout. The Impl must supply them in
     * exactly this order.
     */
    protected ActivityNewLunarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView btnBack, TextView btnPrevDay, TextView tvDate,
                                      TextView btnNextDay, TextView btnRefresh, TextView btnRestart,
                                      NestedScrollView scrollView, TextView layoutSolarTab,
                                      TextView layoutLunarTab, TextView tvLunarDate, TextView tvFullDate,
                                      TextView tvWeek, TextView tvDayNum, TextView tvSolarTerm, TextView tvYi,
                                      RecyclerView rvYi, TextView tvJi, RecyclerView rvJi, TextView tvJishen,
                                      TextView tvXiuLuck, TextView tvChongSha, TextView tvFuShen,
                                      TextView tvXiu, TextView tvPengZuGan1, TextView tvPengZuGan2,
                                      TextView tvPengZuZhi1, TextView tvPengZuZhi2, RecyclerView rvLucky,
                                      RecyclerView rvFierce, RecyclerView rvTimeAvoid, TextView btnTaboo,
                                      TextView btnCompass, TextView btnTimeAvoid, FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnPrevDay = btnPrevDay;
        this.tvDate = tvDate;
        this.btnNextDay = btnNextDay;
        this.btnRefresh = btnRefresh;
        this.btnRestart = btnRestart;
        this.scrollView = scrollView;
        this.layoutSolarTab = layoutSolarTab;
        this.layoutLunarTab = layoutLunarTab;
        this.tvLunarDate = tvLunarDate;
        this.tvFullDate = tvFullDate;
        this.tvWeek = tvWeek;
        this.tvDayNum = tvDayNum;
        this.tvSolarTerm = tvSolarTerm;
        this.tvYi = tvYi;
        this.rvYi = rvYi;
        this.tvJi = tvJi;
        this.rvJi = rvJi;
        this.tvJishen = tvJishen;
        this.tvXiuLuck = tvXiuLuck;
        this.tvChongSha = tvChongSha;
        this.tvFuShen = tvFuShen;
        this.tvXiu = tvXiu;
        this.tvPengZuGan1 = tvPengZuGan1;
        this.tvPengZuGan2 = tvPengZuGan2;
        this.tvPengZuZhi1 = tvPengZuZhi1;
        this.tvPengZuZhi2 = tvPengZuZhi2;
        this.rvLucky = rvLucky;
        this.rvFierce = rvFierce;
        this.rvTimeAvoid = rvTimeAvoid;
        this.btnTaboo = btnTaboo;
        this.btnCompass = btnCompass;
        this.btnTimeAvoid = btnTimeAvoid;
        this.adContainer = adContainer;
    }
}
