/*
 * Factory whose getInstance returns a new instance on each call, and whose create wraps a Context
 * in a new ContextHolder.
 */
package unnamed;

import android.content.Context;

public class ContextFactory extends TypedFactory<ContextHolder>{
    public static ContextFactory getInstance() {
        return new ContextFactory();
    }

    @Override
    public ContextHolder create(Context context) {
        return new ContextHolder(context);
    }
}
