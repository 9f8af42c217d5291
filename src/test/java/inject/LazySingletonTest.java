/*
 * Checks LazySingleton.of. The wrapped provider runs once and its first result comes back on every
 * later get, and wrapping an existing LazySingleton returns that same object. A provider that
 * calls get on itself and then returns a different object makes the outer get throw
 * IllegalStateException.
 */
package inject;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertEquals;

import javax.inject.Provider;

import org.junit.Test;

public class LazySingletonTest {
    @Test
    public void callsTheProviderOnce() {
        // A one-element array lets the lambda change the counter, which a plain local could not.
        int[] calls = {0};
        Provider singleton = LazySingleton.of(() -> new Object[]{calls[0]++});
        Object first = singleton.get();
        assertSame(first, singleton.get());
        assertEquals(1, calls[0]);
        assertSame(singleton, LazySingleton.of(singleton));
    }

    @Test
    public void recursiveDifferentResultThrows() {
        // The holder lets the lambda call the very provider that is being built.
        Provider[] self = new Provider[1];
        boolean[] inner = {false};
        self[0] = LazySingleton.of(() -> {
            if (!inner[0]) {
                inner[0] = true;
                // The inner call finds inner already true and returns one new object. The outer
                // call then returns a second, different object, and that mismatch is what must
                // throw.
                self[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
