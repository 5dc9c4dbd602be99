/*
 * Holds the nine views of the feedback form as final fields: the back and type controls, the
 * description area with its FlowLayout and its text and count views, an upload image, a phone
 * input and a submit control. They are assigned once, in the order of the constructor parameters.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallenia.weather.view.FlowLayout;

public abstract class ActivityNewFeedbackBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView back;

    @NonNull
    public final TextView suggestionType;

    @NonNull
    public final LinearLayout descContainer;

    /**
     * The FlowLayout is a project view class. This binding only stores a reference to it and adds
     * no children.
     */
    @NonNull
    public final FlowLayout flowDesc;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final TextView tvDescCount;

    /**
     * ivUpload is the only ImageView in the form. Every other control here is a TextView,
     * EditText, LinearLayout or FlowLayout.
     */
    @NonNull
    public final ImageView ivUpload;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView submit;

    /**
     * All nine parameters are stored as they arrive. Since the Impl fills them by position, adding
     * a field means adding a parameter here and a lookup there at the same index.
     */
    protected ActivityNewFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView back, TextView suggestionType, LinearLayout descContainer,
                                         FlowLayout flowDesc, EditText etDesc, TextView tvDescCount,
                                         ImageView ivUpload, EditText etPhone, TextView submit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.suggestionType = suggestionType;
        this.descContainer = descContainer;
        this.flowDesc = flowDesc;
        this.etDesc = etDesc;
        this.tvDescCount = tvDescCount;
        this.ivUpload = ivUpload;
        this.etPhone = etPhone;
        this.submit = submit;
    }
}
