/*
 * Holds the weather page's views: a SwipeRefreshLayout, a refresh TextView, the main RecyclerView,
 * a LinearLayout header and a top background ImageView, each set once after the super call.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentNewWeatherBinding extends ViewOnlyBinding {

    /**
     * swipeRefresh is the androidx SwipeRefreshLayout; the view under swipe_refresh must be that
     * class for the Impl's cast to pass.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final ImageView ivBgTopImg;

    protected FragmentNewWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout swipeRefresh, TextView btnRefresh, RecyclerView recyclerView,
            LinearLayout headerView, ImageView ivBgTopImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.btnRefresh = btnRefresh;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.ivBgTopImg = ivBgTopImg;
    }
}
