/*
 * UploadException subtype with no message, created only within this package or by subclasses.
 */
package com.lanmerex.TmExtApp.api.upload;

public class ResourceFormatException extends UploadException{
    protected ResourceFormatException() {
        super(null);
    }
}
