/*
 * Runtime annotation: required method string, optional path defaulting to empty, hasBody flag
 * defaulting false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethod {
    String method();
    String path() default "";
    boolean hasBody() default false;
}
