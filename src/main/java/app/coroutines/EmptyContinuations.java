package app.coroutines;

import app.coroutine.d;

public abstract class EmptyContinuations
{
    /**
     * Shared zero-length array; having no elements, it can be handed out repeatedly.
     */
    public static final d[] empty = new d[0];
}
