/*
 * One shared zero-length Continuation array, reusable wherever an empty result is returned.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public abstract class EmptyContinuations
{
    public static final Continuation[] empty = new Continuation[0];
}
