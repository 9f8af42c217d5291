package app.coroutines;

import ca.p_2;
import app.coroutine.g_2;

public final class CombinedContext implements g_2
{
    public final Throwable exception;

    /**
     * Every g_2 call forwards to delegate unchanged. The exception travels alongside as a field,
     * and none of these methods reads it.
     */
    private final g_2 delegate;

    public CombinedContext(Throwable exception, g_2 delegate)
    {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override public Object fold(Object initial, p_2 operation)
    {
        return delegate.fold(initial, operation);
    }
    @Override public g_2.b_2 get(g_2.c_2 key)
    {
        return delegate.get(key);
    }
    @Override public g_2 minusKey(g_2.c_2 key)
    {
        return delegate.minusKey(key);
    }
    @Override public g_2 plus(g_2 context)
    {
        return delegate.plus(context);
    }
}
