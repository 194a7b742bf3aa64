/*
 * Defines BASE_OFFSET as zero, assigned in a static initializer.
 */
package app.bytes;

import libcore.io.Memory;

abstract class MemoryConstants
{

  public static final int BASE_OFFSET;

  static {
    BASE_OFFSET = 0;
    Class<Memory> memoryClass = Memory.class;
  }
}
