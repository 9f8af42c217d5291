package app.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class CombinedContext implements CoroutineContext
{
    public final Throwable exception;

    /**
     * Every CoroutineContext call forwards to delegate unchanged. The exception travels alongside as a field,
     * and none of these methods reads it.
     */
    private final CoroutineContext delegate;

    public CombinedContext(Throwable exception, CoroutineContext delegate)
    {
        this.exception = exception;
        this.delegate = delegate;
    }

    @Override public Object fold(Object initial, Function2 operation)
    {
        return delegate.fold(initial, operation);
    }
    @Override public CoroutineContext.Element get(CoroutineContext.Key key)
    {
        return delegate.get(key);
    }
    @Override public CoroutineContext minusKey(CoroutineContext.Key key)
    {
        return delegate.minusKey(key);
    }
    @Override public CoroutineContext plus(CoroutineContext context)
    {
        return delegate.plus(context);
    }
}
