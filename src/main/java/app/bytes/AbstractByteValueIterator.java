/*
 * Adapts byte iteration to the Iterator contract: next boxes the result of nextByte, and remove
 * always throws UnsupportedOperationException.
 */
package app.bytes;

abstract class AbstractByteValueIterator implements ByteValueIterator
{

  @Override
  public final Object next()
  {
    return nextByte();
  }

  @Override
  public final void remove()
  {
    throw new UnsupportedOperationException();
  }
}
