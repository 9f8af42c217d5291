package app.coroutines;

import app.coroutine.d;
import app.coroutine.g_2;
import app.coroutine.h_2;

final class EmptyContinuation implements d
{
    /**
     * The private constructor keeps this the only instance.
     */
    public static final EmptyContinuation instance = new EmptyContinuation();
    private static final g_2 emptyContext = h_2.b;

    private EmptyContinuation()
    {
    }

    @Override public g_2 getContext()
    {
        return emptyContext;
    }

    /**
     * Any resumed value is dropped: nothing is stored, forwarded or thrown.
     */
    @Override public void resumeWith(Object value)
    {

    }
}
