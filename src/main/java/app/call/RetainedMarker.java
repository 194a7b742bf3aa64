/*
 * Marker annotation with no elements, retained at runtime so reflection can see it.
 */
package app.call;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RetainedMarker {
}
