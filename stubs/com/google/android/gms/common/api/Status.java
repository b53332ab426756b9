// Stand-in for Play services' Status: a status code and message.
package com.google.android.gms.common.api;

public final class Status {
    public static final int NETWORK_ERROR = 7;
    public static final int ERROR = 13;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
