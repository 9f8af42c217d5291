/*
 * Checks that a CombinedContext built from an exception and a CoroutineName answers every
 * CoroutineContext call as the name alone would. get finds the name, removing its key leaves the
 * empty context, fold visits it once, and adding another name replaces it. It also checks that
 * EmptyContinuation's context is the empty context and that EmptyContinuations.empty has no
 * elements.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;

import org.junit.Test;

public class CombinedContextTest {
    @Test
    public void forwardsToItsDelegate() {
        CoroutineName name = new CoroutineName("worker");
        CombinedContext context = new CombinedContext(new RuntimeException("failed"), name);
        assertSame(name, context.get(CoroutineName.Key));
        assertSame(EmptyCoroutineContext.INSTANCE, context.minusKey(CoroutineName.Key));
        // fold starts from "start" and appends the one element, so the result is "start+" followed
        // by the name's text form.
        assertEquals("start+" + name, context.fold("start", (acc, element) -> acc + "+" + element));
        CoroutineName other = new CoroutineName("other");
        // Adding an element with the same key removes the old one and leaves only the new element,
        // so the result is that element itself.
        assertSame(other, context.plus(other));
        assertSame(EmptyCoroutineContext.INSTANCE, EmptyContinuation.instance.getContext());
        assertEquals(0, EmptyContinuations.empty.length);
    }
}
