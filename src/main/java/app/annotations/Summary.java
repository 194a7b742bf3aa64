/*
 * Runtime-retained annotation with one string value that defaults to empty.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Summary {
    String value() default "";
}
