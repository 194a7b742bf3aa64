/*
 * Runtime annotation with an optional string value and an encoding string defaulting to "binary".
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Part {
    String value() default "";
    String encoding() default "binary";
}
