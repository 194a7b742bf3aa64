/*
 * Empty CallbackMarker; PendingResultUtils keeps one shared instance as its default.
 */
package common.internal.api;

final class DefaultResultHandler implements CallbackMarker
{
}
