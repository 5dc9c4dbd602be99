/*
 * Abstract holder that exposes one TextView, ivBack, as a public final field. The protected
 * constructor sets it once, after passing the binding component, root and local field count to the
 * parent.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityIdiomBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    protected ActivityIdiomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
    }
}
