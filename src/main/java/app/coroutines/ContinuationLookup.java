package app.coroutines;

import app.coroutine.d;

/**
 * Both methods accept any object as the event; match returns the same array type as
 * EmptyContinuations.empty.
 */
public abstract class ContinuationLookup
{
    public abstract d[] match(Object event);
    public abstract boolean potentialMatch(Object event);
}
