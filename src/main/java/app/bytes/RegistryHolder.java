/*
 * Returns the shared empty registry instance from getInstance.
 */
package app.bytes;

public abstract class RegistryHolder
{
  static {
    System.currentTimeMillis();
  }
  
  public static Registry getInstance()
  {
    return EmptyRegistry.INSTANCE;
  }

}
