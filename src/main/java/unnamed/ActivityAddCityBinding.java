/*
 * Abstract holder for twelve views of one layout, each kept as a public final field. They include
 * TextViews, one EditText, three RecyclerViews, a FrameLayout, a LinearLayout and a nested
 * progress binding. The protected constructor first hands the binding component, root and local
 * field count to the parent, then assigns every field exactly once. ActivityAddCityBindingImpl
 * supplies the actual objects.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAddCityBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView areaNameText;

    @NonNull
    public final TextView locationButton;

    @NonNull
    public final EditText etPlace;

    @NonNull
    public final TextView hotTitle;

    @NonNull
    public final View hotDivider;

    @NonNull
    public final RecyclerView hotRecycler;

    @NonNull
    public final RecyclerView searchRecycler;

    @NonNull
    public final RecyclerView placeRecycler;

    @NonNull
    public final TextView searchPlaceholder;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * This is a nested binding object, not a View. The subclass builds it from the progress_layout
     * view instead of passing a plain lookup result.
     */
    @NonNull
    public final ProgressLayoutBinding progressLayout;

    /**
     * Arguments are matched by position, and several share a type: six TextViews and three
     * RecyclerViews. The subclass must pass its lookups in exactly this order, because swapping
     * two of the same type still compiles but wires the wrong views.
     */
    protected ActivityAddCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView areaNameText, TextView locationButton, EditText etPlace, TextView hotTitle,
            View hotDivider, RecyclerView hotRecycler, RecyclerView searchRecycler,
            RecyclerView placeRecycler, TextView searchPlaceholder, FrameLayout adContainer,
            LinearLayout contentLayout, ProgressLayoutBinding progressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaNameText = areaNameText;
        this.locationButton = locationButton;
        this.etPlace = etPlace;
        this.hotTitle = hotTitle;
        this.hotDivider = hotDivider;
        this.hotRecycler = hotRecycler;
        this.searchRecycler = searchRecycler;
        this.placeRecycler = placeRecycler;
        this.searchPlaceholder = searchPlaceholder;
        this.adContainer = adContainer;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
    }
}
