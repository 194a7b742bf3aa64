/*
 * Adds an empty abstract layer between ByteString and the array-backed subclasses.
 */
package app.bytes;

abstract class ByteStringBase extends ByteString
{}
