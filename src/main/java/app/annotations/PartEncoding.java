/*
 * Runtime-retained annotation whose single encoding element defaults to "binary".
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PartEncoding {
    String encoding() default "binary";
}
