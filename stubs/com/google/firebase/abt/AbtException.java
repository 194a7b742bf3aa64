// Stand-in for Firebase A/B Testing's AbtException (firebase-abt, which no registry here serves):
// the checked error that AbtExperimentHelper throws when analytics is not available.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
