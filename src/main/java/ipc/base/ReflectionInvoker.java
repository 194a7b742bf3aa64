/*
 * Looks up a declared no-argument static method by reflection and calls it; invokeIsolated targets
 * the method named isIsolated on the given class.
 */
package ipc.base;

import java.lang.reflect.Method;

/** Invokes methods reflectively, throwing the original exceptions (as a rethrow). */
public abstract class ReflectionInvoker {
  public static Object invokeIsolated(Class<?> clazz, String method, InvokeArg... inputs) {
    return invokeStatic(clazz, "isIsolated", null, false, inputs);
  }

  private static Object invokeStatic(Class<?> clazz, String methodName, Object returnType, boolean assignable,
      InvokeArg... inputs) {
    try {
      Class<?>[] inputClazzes = new Class[inputs.length];
      Object[] inputArgs = new Object[inputs.length];
      if (inputs.length > 0) {
        // Arguments are not supported; any given argument fails.
        throw new NullPointerException();
      }

      Method method = clazz.getDeclaredMethod(methodName, inputClazzes);
      // The null receiver works only for static methods; exceptions from the target arrive wrapped
      // by Method.invoke and are passed on unchanged by rethrow.
      return method.invoke(null, inputArgs);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
