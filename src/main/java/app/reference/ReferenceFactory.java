/*
 * Makes the Reference under which a list stores a value.
 */
package app.reference;

import java.lang.ref.Reference;

public interface ReferenceFactory {
    Reference createReference(Object val);
}
