/*
 * Wraps creation of a DelegateLastClassLoader, which searches the given path before its parent
 * loader.
 */
package app.dynamite;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateClassLoaders {
   public static DelegateLastClassLoader createDelegateLoader(final String str, final ClassLoader classLoader) {
      return new DelegateLastClassLoader(str, classLoader);
   }
}
