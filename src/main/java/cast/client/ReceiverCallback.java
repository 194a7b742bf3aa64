/*
 * Callback contract that supplies a sequence number and is told about each sent message.
 */
package cast.client;

public interface ReceiverCallback {
    long getSequenceNumber();

    void onMessageSent(String namespace, String message, long sequenceNumber, String errorCode);
}
