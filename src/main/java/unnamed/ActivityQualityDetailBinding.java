/*
 * An abstract binding with no view fields that passes its construction arguments to
 * ViewOnlyBinding.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityQualityDetailBinding extends ViewOnlyBinding {

    protected ActivityQualityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
