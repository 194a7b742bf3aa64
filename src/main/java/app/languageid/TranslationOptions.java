/*
 * Holds language identification settings, a confidence threshold and an executor, as a value built
 * through the nested Builder. Equality and hash code use only those two fields. The model
 * reference given to the constructor is not kept.
 */
package app.languageid;

import java.util.concurrent.Executor;
import com.google.android.gms.common.internal.Objects;

/**
 * Options for configuring the Language ID.
 */
public class TranslationOptions {

        private final Float confidenceThreshold;



        private final Executor executor;

    /**
     * Creates an instance of {@link TranslationOptions}; use {@link Builder#build()}.
     */
    TranslationOptions(
            Float confidenceThreshold,
            Executor executor,
            ModelRef modelRef) {
        this.confidenceThreshold = confidenceThreshold;
        this.executor = executor;
    }

    /**
     * Built from an untouched Builder, so both the threshold and the executor are null.
     */
    public static final TranslationOptions DEFAULT_OPTIONS = new Builder().build();



    public Float getConfidenceThreshold() {
        return confidenceThreshold;
    }
    public Executor getExecutor() {
        return executor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslationOptions)) {
            return false;
        }
        TranslationOptions other = (TranslationOptions) obj;

        // Objects.equal treats two nulls as equal, so DEFAULT_OPTIONS equals any options whose two
        // fields are both null.
        return Objects.equal(other.confidenceThreshold, this.confidenceThreshold)   &&

                Objects.equal(other.executor, this.executor);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal options get equal hash codes.
        return Objects.hashCode(  confidenceThreshold, executor);

    }

    public static class Builder {
        private Float confidenceThreshold;

        private Executor executor;

            /**
             * Builds a new instance of TranslationOptions with the options configured previously with the
             * builder.
             *
             *@return TranslationOptions
             */
        public TranslationOptions build() {
            // The model reference is always passed as null.
            return new TranslationOptions(
                    this.confidenceThreshold, this.executor, null);
        }
    }

}
