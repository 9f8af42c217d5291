/*
 * Contract mapping an event to matching continuations, plus a boolean possible-match test.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public abstract class ContinuationLookup
{
    public abstract Continuation[] match(Object event);
    public abstract boolean potentialMatch(Object event);
}
