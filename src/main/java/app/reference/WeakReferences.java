/*
 * Wraps any referent in a WeakReference registered with no reference queue.
 */
package app.reference;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakReferences {

    public static Reference createReference(ReferenceFactory referenceFactory, Object referent) {
        return new WeakReference(referent);
    }

}
