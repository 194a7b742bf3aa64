/*
 * Holds a static logger and Holder instance, and isNullOrEmpty is true for null or zero-length
 * strings.
 */
package acceleration.benchmark;

import java.util.logging.Logger;

abstract class Strings {
    private static final Logger logger = Logger.getLogger(Strings.class.getName());
    private static final Holder holder = new Holder(null);

    static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
