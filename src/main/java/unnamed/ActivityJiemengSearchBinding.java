/*
 * Abstract holder for four objects of one layout: a TextView, a nested
 * IncludeJiemengClassTitleBinding, an EditText and a RecyclerView. The protected constructor
 * forwards the binding component, root and local field count, then assigns each public final field
 * once. ActivityJiemengSearchBindingImpl supplies them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityJiemengSearchBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView backButton;

    /**
     * titleBar is a nested binding, not a View. The subclass obtains it by binding the title_bar
     * view rather than by a plain lookup.
     */
    @NonNull
    public final IncludeJiemengClassTitleBinding titleBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityJiemengSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView backButton, IncludeJiemengClassTitleBinding titleBar,
                                           EditText searchInput, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleBar = titleBar;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
    }
}
