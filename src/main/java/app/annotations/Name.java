/*
 * Runtime-retained annotation whose one string element has no default, so uses must supply it.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Name {

    String value();

}
