/*
 * UploadException subtype with no message, created only within this package or by subclasses.
 */
package com.lanmerex.TmExtApp.api.upload;

public class ServerException extends UploadException{
    protected ServerException() {
        super(null);
    }
}
