package org.telegram.messenger;

/**
 * A reader of a file that is still downloading, told when more of it has arrived and when the
 * server refused a part.
 */
public interface FileLoadOperationStream {

    void newDataAvailable();

    void onTelegramErrorToken(long attempt, String token);
}
