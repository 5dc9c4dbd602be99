/*
 * Abstract binding for a class title include, exposing one title TextView that the Impl finds by
 * id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class IncludeJiemengClassTitleBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView tvTitle;

    protected IncludeJiemengClassTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }
}
