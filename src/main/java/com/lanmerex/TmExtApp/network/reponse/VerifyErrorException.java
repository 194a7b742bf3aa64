/*
 * IOException subtype carrying only a message, so I/O error handlers also catch it.
 */
package com.lanmerex.TmExtApp.network.reponse;

import java.io.IOException;

public class VerifyErrorException extends IOException {
    public VerifyErrorException(String msg) {
        super(msg);
    }
}
