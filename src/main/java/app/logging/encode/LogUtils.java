/*
 * A static string helper: isNullOrEmpty returns true for null or zero-length input, but false for
 * whitespace-only strings.
 */
package app.logging.encode;

import java.util.logging.Logger;

abstract class LogUtils {

  private static final Logger logger = Logger.getLogger(LogUtils.class.getName());

  private static final ModuleRegistry registry = new ModuleRegistry(null);

  static boolean isNullOrEmpty(String value) {
    return (value == null || value.isEmpty());
  }
}
