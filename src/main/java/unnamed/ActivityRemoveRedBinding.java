/*
 * Holds fourteen views of the reward screen as final fields. There are a back control, a point
 * display and tvFragment, a LinearLayout wrapper layoutItems with item1 to item4 and itemBox, an
 * ImageView with a TextView for the box reward, and three buttons: btnLucky, btnIdiom and
 * btnWelfare. Each field is assigned once from the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActivityRemoveRedBinding extends ViewOnlyBinding {

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvFragment;

    /**
     * layoutItems is stored next to item1 to item4 and itemBox, so callers can reach each item
     * directly without walking its children.
     */
    @NonNull
    public final LinearLayout layoutItems;

    /**
     * item1 to item4 are each bound to their own id and are separate LinearLayout references.
     */
    @NonNull
    public final LinearLayout item1;

    @NonNull
    public final LinearLayout item2;

    @NonNull
    public final LinearLayout item3;

    @NonNull
    public final LinearLayout item4;

    /**
     * itemBox is a sixth LinearLayout. Its reward image and text are exposed separately as
     * ivBoxReward and tvBoxReward.
     */
    @NonNull
    public final LinearLayout itemBox;

    @NonNull
    public final ImageView ivBoxReward;

    @NonNull
    public final TextView tvBoxReward;

    @NonNull
    public final TextView btnLucky;

    @NonNull
    public final TextView btnIdiom;

    @NonNull
    public final TextView btnWelfare;

    /**
     * There are fourteen view parameters: 8 TextView, 6 LinearLayout and 1 ImageView. They are
     * assigned in order, and the Impl must pass them in the same sequence.
     */
    protected ActivityRemoveRedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView ivBack, TextView tvPoint, TextView tvFragment,
                                       LinearLayout layoutItems, LinearLayout item1, LinearLayout item2,
                                       LinearLayout item3, LinearLayout item4, LinearLayout itemBox,
                                       ImageView ivBoxReward, TextView tvBoxReward, TextView btnLucky,
                                       TextView btnIdiom, TextView btnWelfare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvPoint = tvPoint;
        this.tvFragment = tvFragment;
        this.layoutItems = layoutItems;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.itemBox = itemBox;
        this.ivBoxReward = ivBoxReward;
        this.tvBoxReward = tvBoxReward;
        this.btnLucky = btnLucky;
        this.btnIdiom = btnIdiom;
        this.btnWelfare = btnWelfare;
    }
}
