/*
 * Package helper holding a logger, a static holder and a null-or-empty string test.
 */
package vision.logging;

import java.util.logging.Logger;

abstract class ModelUtils {
    private static final Logger logger = Logger.getLogger(ModelUtils.class.getName());

    private static final SpecBuilderHolder sentinel = new SpecBuilderHolder(null);

    /**
     * Returns true for null or "", but false for " ", because only zero length counts as empty.
     */
    static  boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

}
