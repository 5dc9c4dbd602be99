package unnamed;

import android.content.Context;

/**
 * Stands for the SDK's object that ContextFactory makes: it holds the context it was made for.
 */
public class ContextHolder {
    final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
