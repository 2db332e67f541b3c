/*
 * Base proxy whose preInit and onServerHello hooks do nothing.
 */
package com.solvavel.nzengua;

/** Base proxy with no-op hooks. */
public class CommonProxy {

    public void preInit() {
    }

    public void onServerHello() {
    }
}
