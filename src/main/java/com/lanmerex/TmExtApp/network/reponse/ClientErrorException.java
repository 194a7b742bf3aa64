/*
 * IOException that carries a numeric code and a JSONObject of details along with its message, so
 * handlers for I/O errors also catch it. toString joins request, code, data and message into one
 * line for logs.
 */
package com.lanmerex.TmExtApp.network.reponse;

import java.io.IOException;

import org.json.JSONObject;

public class ClientErrorException extends IOException {
    private final int code;
    private final JSONObject data;
    /**
     * Being transient, this field is left out of Java serialization of the exception.
     */
    private transient String request;

    public ClientErrorException(int code, String msg, JSONObject data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "request:" + request + "  error: code:" + code + "  data:" + data + " msg = " + getMessage();
    }
}
