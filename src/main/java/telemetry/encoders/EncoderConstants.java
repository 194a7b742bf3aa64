/*
 * Abstract holder of shared static values: a zero default, a logger named after this class and a
 * LongValuesHolder built with null.
 */
package telemetry.encoders;

import java.util.logging.Logger;

abstract class EncoderConstants {
    public static final int DEFAULT_VALUE = 0;
    private static final Logger logger = Logger.getLogger(EncoderConstants.class.getName());
    private static final LongValuesHolder context = new LongValuesHolder(null);

}
