package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * Stands for the image loader's Action (Picasso's, package-private there): one request to load an
 * image into a target, which it holds weakly.
 */
abstract class BaseTarget<T> {
    final LoadRequest request;
    final WeakReference<T> targetRef;
    final Callback callback;
    final int errorResId;
    final Drawable errorDrawable;

    BaseTarget(LoadRequest request, T target, Callback callback, int memoryPolicy, int networkPolicy,
               int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.request = request;
        this.targetRef = new WeakReference<>(target);
        this.callback = callback;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
    }

    public abstract void showErrorImage();

    public abstract void onBitmapLoaded(Bitmap bitmap, LoadRequest.LoadedFrom from);

    void clearTarget() {
        targetRef.clear();
    }
}
