/*
 * Mutable flag holder; isPlayer is false until setPlayer stores true.
 */
package com.bj.fashion.event;

public class PlayerControlEvent {
    private boolean isPlayer;

    public boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }
}
