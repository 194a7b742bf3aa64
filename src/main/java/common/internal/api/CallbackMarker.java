/*
 * Empty marker interface that PendingResultUtils hands to each TaskResultCallback it creates.
 */
package common.internal.api;

public interface CallbackMarker
{
}
