/*
 * Holds the views of the city page: an ad FrameLayout, the RecyclerView, two add TextViews, an
 * expand row made of a LinearLayout with its text and icon, and a ShapeTextView edit button. Each
 * is stored once in the constructor after the super call.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;

public abstract class FragmentCityCenterBinding extends ViewOnlyBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView addCityButton;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final LinearLayout expandLayout;

    @NonNull
    public final TextView expandText;

    @NonNull
    public final ImageView expandIcon;

    /**
     * editButton is the ShapeTextView from com.allen.library.shape, so the layout must hold that
     * class, not a plain TextView, under its id.
     */
    @NonNull
    public final ShapeTextView editButton;

    protected FragmentCityCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout adContainer, RecyclerView recyclerView, TextView addCityButton, TextView addButton,
            LinearLayout expandLayout, TextView expandText, ImageView expandIcon, ShapeTextView editButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.addCityButton = addCityButton;
        this.addButton = addButton;
        this.expandLayout = expandLayout;
        this.expandText = expandText;
        this.expandIcon = expandIcon;
        this.editButton = editButton;
    }
}
