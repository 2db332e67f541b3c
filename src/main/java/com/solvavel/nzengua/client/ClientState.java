/*
 * Static client fields shared by ClientHandler and ClientProxy.
 */
package com.solvavel.nzengua.client;

/**
 * Client-side state: whether the server announced the mod, and the current charge.
 */
public final class ClientState {

    /**
     * Being volatile, a write from any thread is seen by the next tick that reads the flag.
     */
    public static volatile boolean serverHasMod;
    public static boolean charging;
    public static long chargeStartMs;

    private ClientState() {}

    /**
     * chargeStartMs is left alone because it is rewritten on each press edge before it is read.
     */
    public static void reset() {
        serverHasMod = false;
        charging = false;
    }
}
