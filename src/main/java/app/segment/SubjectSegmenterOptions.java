/*
 * Immutable configuration for subject segmentation: five feature flags plus an executor, created
 * through OptionsBuilder. Multi-subject settings are first built as a MultipleSubjects value, then
 * copied flag by flag into the builder by enableMultipleSubjects. toClientOptions packs the five
 * flags into a BoolFlags in a fixed order. equals and hashCode cover all six values, so two
 * options objects compare equal when their flags and executors match.
 */
package app.segment;

import java.util.concurrent.Executor;

import telemetry.encoders.BoolFlags;
import telemetry.encoders.BoolFlagsBuilder;
import com.google.android.gms.common.internal.Objects;

public class SubjectSegmenterOptions {
    /**
     * All six fields are fixed at construction from builder values and never change afterwards.
     */
    private final boolean confidenceMask;
    private final boolean foregroundBitmap;
    private final boolean multipleSubjects;
    private final boolean multipleSubjectsConfidenceMask;
    private final boolean multipleSubjectsBitmap;
    private final Executor executor;

    /**
     * Two-flag value describing what to produce per subject; OptionsBuilder reads it through the
     * static accessors below.
     */
    public static class MultipleSubjects {
        private boolean confidenceMask = false;
        private boolean foregroundBitmap = false;

        /**
         * The builder passes null as the second argument; the flags are copied as primitives, so
         * later builder changes do not reach this instance.
         */
        MultipleSubjects(MultipleSubjectsBuilder builder, SegmentationBase segmentationBase) {
            this.confidenceMask = MultipleSubjectsBuilder.getConfidenceMask(builder);
            this.foregroundBitmap = MultipleSubjectsBuilder.getForegroundBitmap(builder);
        }

        static boolean getConfidenceMask(MultipleSubjects multipleSubjects) {
            return multipleSubjects.confidenceMask;
        }

        static boolean getForegroundBitmap(MultipleSubjects multipleSubjects) {
            return multipleSubjects.foregroundBitmap;
        }

        /**
         * Compares both flags, matching the two values hashed in hashCode, so equal instances hash
         * alike.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof MultipleSubjects)) {
                return false;
            }

            MultipleSubjects that = (MultipleSubjects) obj;
            return this.confidenceMask == that.confidenceMask
                    && this.foregroundBitmap == that.foregroundBitmap;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(confidenceMask, foregroundBitmap);
        }

        /**
         * Both flags start false; build can be called repeatedly, and each call snapshots the
         * current values into a new MultipleSubjects.
         */
        public static class MultipleSubjectsBuilder {
            private boolean confidenceMask = false;
            private boolean foregroundBitmap = false;

            static boolean getConfidenceMask(MultipleSubjectsBuilder builder) {
                return builder.confidenceMask;
            }

            static boolean getForegroundBitmap(MultipleSubjectsBuilder builder) {
                return builder.foregroundBitmap;
            }

            public MultipleSubjects build() {
                return new MultipleSubjects(this, null);
            }

            public MultipleSubjectsBuilder enableForegroundBitmap() {
                this.foregroundBitmap = true;
                return this;
            }
        }
    }

    /**
     * Every flag starts false and the executor starts null; build copies whatever is set at that
     * moment.
     */
    public static class OptionsBuilder {
        private boolean confidenceMask = false;
        private boolean foregroundBitmap = false;
        private boolean multipleSubjects = false;
        private boolean multipleSubjectsConfidenceMask = false;
        private boolean multipleSubjectsBitmap = false;
        private Executor executor;

        /**
         * These static accessors are how the SubjectSegmenterOptions constructor reads the
         * builder's private state.
         */
        static boolean getMultipleSubjectsConfidenceMask(OptionsBuilder optionsBuilder) {
            return optionsBuilder.multipleSubjectsConfidenceMask;
        }

        static Executor getExecutor(OptionsBuilder optionsBuilder) {
            return optionsBuilder.executor;
        }

        static boolean getConfidenceMask(OptionsBuilder optionsBuilder) {
            return optionsBuilder.confidenceMask;
        }

        static boolean getForegroundBitmap(OptionsBuilder optionsBuilder) {
            return optionsBuilder.foregroundBitmap;
        }

        static boolean getMultipleSubjects(OptionsBuilder optionsBuilder) {
            return optionsBuilder.multipleSubjects;
        }

        static boolean getMultipleSubjectsBitmap(OptionsBuilder optionsBuilder) {
            return optionsBuilder.multipleSubjectsBitmap;
        }

        /**
         * Each call creates a new options object from the current builder values, so the builder
         * can be changed and reused afterwards.
         */
        public SubjectSegmenterOptions build() {
            return new SubjectSegmenterOptions(this, null);
        }

        /**
         * Returns the same builder so calls can be chained.
         */
        public OptionsBuilder enableForegroundBitmap() {
            this.foregroundBitmap = true;
            return this;
        }

        /**
         * Sets multipleSubjects to true and copies both per-subject flags. A second call
         * overwrites the earlier flags, and a null argument fails with NullPointerException when
         * its field is read.
         */
        public OptionsBuilder enableMultipleSubjects(MultipleSubjects multipleSubjects) {
            this.multipleSubjects = true;
            this.multipleSubjectsConfidenceMask = MultipleSubjects.getConfidenceMask(multipleSubjects);
            this.multipleSubjectsBitmap = MultipleSubjects.getForegroundBitmap(multipleSubjects);
            return this;
        }
    }

    /**
     * Package-private, so callers outside the package get instances through OptionsBuilder.build;
     * the second argument is passed as null.
     */
    SubjectSegmenterOptions(OptionsBuilder optionsBuilder, SegmenterBase segmenterBase) {
        this.confidenceMask = OptionsBuilder.getConfidenceMask(optionsBuilder);
        this.foregroundBitmap = OptionsBuilder.getForegroundBitmap(optionsBuilder);
        this.multipleSubjects = OptionsBuilder.getMultipleSubjects(optionsBuilder);
        this.multipleSubjectsConfidenceMask = OptionsBuilder.getMultipleSubjectsConfidenceMask(optionsBuilder);
        this.multipleSubjectsBitmap = OptionsBuilder.getMultipleSubjectsBitmap(optionsBuilder);
        this.executor = OptionsBuilder.getExecutor(optionsBuilder);
    }

    /**
     * Maps the fields in order to flags one through five. For example, a builder with only
     * enableForegroundBitmap yields flag two true and the others false. The executor is not
     * included, and each call builds a new BoolFlags.
     */
    public final BoolFlags toClientOptions() {
        BoolFlagsBuilder builder = new BoolFlagsBuilder();
        builder.setFlagOne(this.confidenceMask);
        builder.setFlagTwo(this.foregroundBitmap);
        builder.setFlagThree(this.multipleSubjects);
        builder.setFlagFour(this.multipleSubjectsConfidenceMask);
        builder.setFlagFive(this.multipleSubjectsBitmap);
        return builder.build();
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isForegroundBitmap() {
        return this.foregroundBitmap;
    }

    public final boolean isConfidenceMask() {
        return this.confidenceMask;
    }

    public final boolean isMultipleSubjectsBitmap() {
        return this.multipleSubjectsBitmap;
    }

    public final boolean isMultipleSubjects() {
        return this.multipleSubjects;
    }

    public final boolean isMultipleSubjectsConfidenceMask() {
        return this.multipleSubjectsConfidenceMask;
    }

    /**
     * The executor is compared with Objects.equal, so two null executors count as equal, while
     * different executor instances make the options unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SubjectSegmenterOptions)) {
            return false;
        }

        SubjectSegmenterOptions that = (SubjectSegmenterOptions) obj;
        return this.confidenceMask == that.confidenceMask
                && this.foregroundBitmap == that.foregroundBitmap
                && this.multipleSubjects == that.multipleSubjects
                && this.multipleSubjectsConfidenceMask == that.multipleSubjectsConfidenceMask
                && this.multipleSubjectsBitmap == that.multipleSubjectsBitmap
                && Objects.equal(this.executor, that.executor);
    }

    /**
     * Hashes the same six values that equals compares, which keeps the equals and hashCode
     * contract.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(
                confidenceMask,
                foregroundBitmap,
                multipleSubjects,
                multipleSubjectsConfidenceMask,
                multipleSubjectsBitmap,
                executor
        );
    }
}
