package app.coroutines;

import pa.h0_2;

public abstract class CoroutineSymbols
{
    /**
     * Each marker is a separate instance, so identity tells them apart.
     */
    public static final h0_2 nullMarker = new h0_2("NULL");
    public static final h0_2 uninitializedMarker = new h0_2("UNINITIALIZED");
    public static final h0_2 doneMarker = new h0_2("DONE");
}
