/*
 * Abstract binding for an agreement row made of an icon and a text. The Impl finds both views by
 * id, and this constructor keeps them as final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemAgreementBinding extends ViewOnlyBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView content;

    protected ItemAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.content = content;
    }
}
