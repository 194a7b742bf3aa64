/*
 * Package-private base joining Closeable and AutoCloseable, leaving close abstract.
 */
package core.lazy;

import java.io.Closeable;

abstract class AbstractCloseable implements Closeable, AutoCloseable {

    AbstractCloseable() {
    }
}
