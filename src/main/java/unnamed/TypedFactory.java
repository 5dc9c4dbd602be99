package unnamed;

import android.content.Context;

/**
 * Stands for the SDK's factory base class that ContextFactory extends: makes a T for a context.
 */
public abstract class TypedFactory<T> {
    public abstract T create(Context context);
}
