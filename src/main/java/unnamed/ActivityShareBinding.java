/*
 * Exposes an ImageView, ivScreenshot, and a TextView, btnShare, as final fields set once by the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityShareBinding extends ViewOnlyBinding {

    @NonNull
    public final ImageView ivScreenshot;

    @NonNull
    public final TextView btnShare;

    /**
     * btnShare has the type TextView, so the view with that id must be a TextView or a subclass of
     * it, such as a Button.
     */
    protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivScreenshot, TextView btnShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScreenshot = ivScreenshot;
        this.btnShare = btnShare;
    }
}
