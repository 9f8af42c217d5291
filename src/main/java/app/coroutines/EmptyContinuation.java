/*
 * A single shared continuation that reports the empty coroutine context and does nothing when
 * resumed.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation
{
    public static final EmptyContinuation instance = new EmptyContinuation();
    private static final CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    private EmptyContinuation()
    {
    }

    @Override public CoroutineContext getContext()
    {
        return emptyContext;
    }

    /**
     * Any result or failure passed in is dropped, so resuming never throws.
     */
    @Override public void resumeWith(Object value)
    {

    }
}
