/*
 * UploadException subtype with no message, created only within this package or by subclasses.
 */
package com.lanmerex.TmExtApp.api.upload;

public class ResourceNotFoundException extends UploadException{
    protected ResourceNotFoundException() {
        super(null);
    }
}
