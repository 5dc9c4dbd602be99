/*
 * Binding base that holds final references to the views of a progress layout. They are assigned
 * once in the constructor, after the ViewOnlyBinding base has received the component, root view
 * and local field count.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ProgressLayoutBinding extends ViewOnlyBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order: root, primary image, secondary image, content
     * layout, progress bar, then title text. Subclasses must pass the views in exactly this order,
     * and each must be non-null to match the field annotations.
     */
    protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    RelativeLayout root, ImageView primary, ImageView secondary,
                                    LinearLayout content, ProgressBar pb, TextView tx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.primaryImage = primary;
        this.secondaryImage = secondary;
        this.contentLayout = content;
        this.progressBar = pb;
        this.titleText = tx;
    }
}
