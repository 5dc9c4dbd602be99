/*
 * Abstract holder for four views of one layout: two TextViews, a TabLayout and a RecyclerView. The
 * protected constructor forwards the binding component, root and local field count to the parent
 * before assigning each public final field once. ActivityJiemengGroupBindingImpl supplies the
 * views by id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityJiemengGroupBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * tabLayout comes from the Material Components library, not the platform widgets, so the
     * layout must declare that TabLayout type.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityJiemengGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView ivBack, TextView tvTitle, TabLayout tabLayout,
                                          RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }
}
