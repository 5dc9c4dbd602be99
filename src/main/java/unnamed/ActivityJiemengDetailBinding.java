/*
 * Abstract holder for three TextViews: ivBack, tvTitle and tvContent. The protected constructor
 * forwards the binding component, root and local field count, then assigns each public final field
 * once. Because all three share a type, the argument order alone decides which view fills which
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityJiemengDetailBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    protected ActivityJiemengDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView ivBack, TextView tvTitle, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }
}
