package unnamed;

import android.content.Context;

/**
 * Stands for the image loader's request (Picasso's): where it was made and whether the image fades
 * in, and where a loaded image came from.
 */
class LoadRequest {
    Context context;
    boolean noFade;

    enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }
}
