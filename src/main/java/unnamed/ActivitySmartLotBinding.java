/*
 * Holds twenty-two views of the lot-drawing screen as final fields. They form a draw area
 * (layoutDraw with ivSignFirst), a result area (layoutSignResult with number, title texts and the
 * rvSignPoems list), a second area (layoutSignOff with its number, poem and meaning lists and
 * texts), a draw-again control, and an animation area (layoutAnimation with lottieSign). Each
 * field is assigned once in the constructor, from views the Impl subclass looks up.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivitySmartLotBinding extends ViewOnlyBinding {

    /**
     * ivBack, ivRule, ivSignFirst and ivSmartSignOff are TextView despite their prefix, so their
     * layout ids must point at TextView instances.
     */
    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView ivRule;

    /**
     * layoutDraw and layoutAnimation are FrameLayout, while layoutSignResult and layoutSignOff are
     * LinearLayout. The type of each field must match its view in the layout.
     */
    @NonNull
    public final FrameLayout layoutDraw;

    @NonNull
    public final TextView ivSignFirst;

    @NonNull
    public final LinearLayout layoutSignResult;

    @NonNull
    public final TextView tvSignNumber;

    @NonNull
    public final TextView tvBiaoti;

    @NonNull
    public final TextView tvJixiong;

    @NonNull
    public final TextView tvXianji;

    /**
     * rvSignPoems, rvSignOffPoems and rvSignOffMeanings are bare RecyclerView references. No
     * adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView rvSignPoems;

    @NonNull
    public final TextView ivSmartSignOff;

    @NonNull
    public final LinearLayout layoutSignOff;

    @NonNull
    public final TextView tvSignOffNumber;

    @NonNull
    public final RecyclerView rvSignOffPoems;

    @NonNull
    public final TextView tvJieqianshi;

    @NonNull
    public final TextView tvJieshuoBiaoti;

    @NonNull
    public final TextView tvJieshuo;

    @NonNull
    public final RecyclerView rvSignOffMeanings;

    @NonNull
    public final TextView tvDrawAgain;

    @NonNull
    public final FrameLayout layoutAnimation;

    /**
     * lottieSign is a LottieAnimationView. No animation is loaded or played in this class.
     */
    @NonNull
    public final LottieAnimationView lottieSign;

    /**
     * The view parameters are 14 TextView, 3 RecyclerView, 2 FrameLayout, 2 LinearLayout and 1
     * LottieAnimationView, in the same order as the fields.
     */
    protected ActivitySmartLotBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView ivBack, TextView tvDate, TextView ivRule,
                                      FrameLayout layoutDraw, TextView ivSignFirst,
                                      LinearLayout layoutSignResult, TextView tvSignNumber, TextView tvBiaoti,
                                      TextView tvJixiong, TextView tvXianji, RecyclerView rvSignPoems,
                                      TextView ivSmartSignOff, LinearLayout layoutSignOff,
                                      TextView tvSignOffNumber, RecyclerView rvSignOffPoems,
                                      TextView tvJieqianshi, TextView tvJieshuoBiaoti, TextView tvJieshuo,
                                      RecyclerView rvSignOffMeanings, TextView tvDrawAgain,
                                      FrameLayout layoutAnimation, LottieAnimationView lottieSign) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvDate = tvDate;
        this.ivRule = ivRule;
        this.layoutDraw = layoutDraw;
        this.ivSignFirst = ivSignFirst;
        this.layoutSignResult = layoutSignResult;
        this.tvSignNumber = tvSignNumber;
        this.tvBiaoti = tvBiaoti;
        this.tvJixiong = tvJixiong;
        this.tvXianji = tvXianji;
        this.rvSignPoems = rvSignPoems;
        this.ivSmartSignOff = ivSmartSignOff;
        this.layoutSignOff = layoutSignOff;
        this.tvSignOffNumber = tvSignOffNumber;
        this.rvSignOffPoems = rvSignOffPoems;
        this.tvJieqianshi = tvJieqianshi;
        this.tvJieshuoBiaoti = tvJieshuoBiaoti;
        this.tvJieshuo = tvJieshuo;
        this.rvSignOffMeanings = rvSignOffMeanings;
        this.tvDrawAgain = tvDrawAgain;
        this.layoutAnimation = layoutAnimation;
        this.lottieSign = lottieSign;
    }
}
