package com.prisatra.sdk.gamesdk;

/**
 * What the SDK tells its init callback: the server's code (0 = accepted) and a text.
 */
public class JzMessage {
    private final int code;
    private final String message;

    public JzMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
