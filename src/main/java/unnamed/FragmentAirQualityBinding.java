/*
 * Holds the views of the air-quality page: text views from tvTitle to tvSuggest, six more from
 * tvPm25 to tvO3, an ad FrameLayout, an ImageView, the TextView btnWebPage and the RecyclerView
 * rvLineHour. Each is a final field set once by the constructor after its super call.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAirQualityBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvAqi;

    @NonNull
    public final TextView tvAqiLevel;

    @NonNull
    public final TextView tvUpdateTime;

    @NonNull
    public final TextView tvSuggest;

    @NonNull
    public final TextView tvPm25;

    @NonNull
    public final TextView tvPm10;

    @NonNull
    public final TextView tvSo2;

    @NonNull
    public final TextView tvNo2;

    @NonNull
    public final TextView tvCo;

    @NonNull
    public final TextView tvO3;

    /**
     * adContainer is a FrameLayout, ivRight an ImageView, btnWebPage a TextView and rvLineHour a
     * RecyclerView; each Impl lookup must find a view of this class or a subclass.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final TextView btnWebPage;

    @NonNull
    public final RecyclerView rvLineHour;

    /**
     * The Impl passes its lookups positionally, so reordering these fifteen view parameters
     * without changing it would put views in the wrong fields or fail the cast.
     */
    protected FragmentAirQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle, TextView tvAqi, TextView tvAqiLevel, TextView tvUpdateTime, TextView tvSuggest,
            TextView tvPm25, TextView tvPm10, TextView tvSo2, TextView tvNo2, TextView tvCo, TextView tvO3,
            FrameLayout adContainer, ImageView ivRight, TextView btnWebPage, RecyclerView rvLineHour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvAqi = tvAqi;
        this.tvAqiLevel = tvAqiLevel;
        this.tvUpdateTime = tvUpdateTime;
        this.tvSuggest = tvSuggest;
        this.tvPm25 = tvPm25;
        this.tvPm10 = tvPm10;
        this.tvSo2 = tvSo2;
        this.tvNo2 = tvNo2;
        this.tvCo = tvCo;
        this.tvO3 = tvO3;
        this.adContainer = adContainer;
        this.ivRight = ivRight;
        this.btnWebPage = btnWebPage;
        this.rvLineHour = rvLineHour;
    }
}
