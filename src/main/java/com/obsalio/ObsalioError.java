/*
 * Describes a failed request by a type code, with a message, HTTP status and body only where the
 * factory sets them. The constructor is private, so instances come only from the static factories,
 * which keep each type's fields consistent.
 */
package com.obsalio;

/**
 * Why a request to the Obsalio server failed.
 */
public class ObsalioError {
    public static final int GENERAL = 0;
    public static final int CANCEL = 1;
    public static final int NO_CONNECTION = 2;
    public static final int INVALID_RESPONSE = 3;
    public static final int SERVER_ERROR = 4;

    private final int type;
    private final String message;
    /**
     * 0 for every type except SERVER_ERROR, which carries the status the server answered with.
     */
    private final int statusCode;
    /**
     * Null except for SERVER_ERROR, where it holds the body bytes the caller passed.
     */
    private final byte[] data;

    private ObsalioError(int type, String message, int statusCode, byte[] data) {
        this.type = type;
        this.message = message;
        this.statusCode = statusCode;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * General error with a null message.
     */
    static ObsalioError generalInstance() {
        return generalInstance(null);
    }

    static ObsalioError generalInstance(String message) {
        return new ObsalioError(GENERAL, message, 0, null);
    }

    static ObsalioError cancelInstance() {
        return new ObsalioError(CANCEL, null, 0, null);
    }

    static ObsalioError noConnectionInstance() {
        return new ObsalioError(NO_CONNECTION, null, 0, null);
    }

    static ObsalioError invalidResponseInstance() {
        return new ObsalioError(INVALID_RESPONSE, null, 0, null);
    }

    static ObsalioError serverErrorInstance(String message, int statusCode, byte[] data) {
        return new ObsalioError(SERVER_ERROR, message, statusCode, data);
    }
}
