/*
 * Loading action whose target is an ImageView: it shows a loaded bitmap through BitmapDisplayer
 * or, on failure, an error resource or drawable, and it does nothing once the target reference
 * yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageViewAction extends BaseTarget<ImageView> {

    ImageViewAction(LoadRequest request, ImageView target,
                                   Callback callback, int memoryPolicy, int networkPolicy, int errorResId,
                                   Drawable errorDrawable, String key, Object tag, Engine engine, boolean noFade) {
        super(request, target, callback, memoryPolicy, networkPolicy, errorResId, errorDrawable, key,
                tag, noFade);
    }

    @Override
    public void showErrorImage() {

        ImageView target = targetRef.get();
        if (target == null) {
            return;
        }
        // A non-zero resource id takes precedence over errorDrawable; with neither set, the image
        // is left as it is.
        if (errorResId != 0) {
            target.setImageResource(errorResId);
        } else if (errorDrawable != null) {
            target.setImageDrawable(errorDrawable);
        }

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadRequest.LoadedFrom from) {
        // A null bitmap counts as a programming error and throws an AssertionError whose message
        // includes this action.
        if (bitmap == null) {
            throw new AssertionError(
                    String.format("Attempted to complete action with no result!\n%s", this));
        }

        ImageView target = this.targetRef.get();
        if (target == null) {
            return;
        }

        BitmapDisplayer.display(target, request.context, bitmap, from, callback, request.noFade);
    }

    @Override
    void clearTarget() {
        super.clearTarget();
    }
}
