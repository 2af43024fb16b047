/*
 * Receives the outcome of signing on at the game server as a JzMessage.
 */
package com.prisatra.sdk.gamesdk;

public interface IJzInitGameSdkCallback {

    void jzInitGameSdkCallback(JzMessage jzMessage);
}
