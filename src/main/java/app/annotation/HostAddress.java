/*
 * Runtime-retained annotation carrying a host address string, empty by default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HostAddress {
    String hostAddress() default "";
}
