/*
 * Stand-in for the lake hbanner library's PlayStatus, written from this app's calls; not the
 * library's code.
 */
package com.lake.hbanner;

public enum PlayStatus {
    /** Pages are set but play() has not been called yet. */
    READY,
    /** Pages turn by themselves. */
    RUNNING,
    /** pause() stopped the turning and the current video. */
    PAUSE
}
