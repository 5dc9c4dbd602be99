package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stands for the image loader's drawable that shows a loaded bitmap (Picasso's PicassoDrawable.setBitmap):
 * sets it on the target and fades it in unless it came from memory or fading is off.
 */
final class BitmapDisplayer {
    private BitmapDisplayer() {
    }

    static void display(ImageView target, Context context, Bitmap bitmap, LoadRequest.LoadedFrom from,
                        Callback callback, boolean noFade) {
        target.setImageBitmap(bitmap);
        if (!noFade && from != LoadRequest.LoadedFrom.MEMORY) {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(200);
        }
    }
}
