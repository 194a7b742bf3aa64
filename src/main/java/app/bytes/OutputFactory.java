/*
 * Holds no state; its constructor takes a ByteOutput and discards it.
 */
package app.bytes;

final class OutputFactory 
{

    OutputFactory(ByteOutput ignoreThis) { }

}
