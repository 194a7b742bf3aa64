package com.google.mlkit.vision.segmentation.subject.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.Executor;

import app.core.ExecutorSelector;
import app.segment.SubjectSegmenter;
import app.segment.SubjectSegmenterOptions;
import privivia.SubjectSegmenterFactory;
import privivia.SubjectSegmenterImpl;

/**
 * Replacement for ML Kit subject segmentation's client factory (its library is not served): hands
 * out a SubjectSegmenter that runs the shared SubjectSegmenterImpl of its options on the options'
 * executor, or on the shared background pool when none is set.
 */
public final class SubjectSegmenterClientFactory {
    private final SubjectSegmenterFactory tasks;
    private final ExecutorSelector executors;

    public SubjectSegmenterClientFactory(SubjectSegmenterFactory tasks, ExecutorSelector executors) {
        this.tasks = tasks;
        this.executors = executors;
    }

    public SubjectSegmenter create(SubjectSegmenterOptions options) {
        return new Client((SubjectSegmenterImpl) tasks.getOrCreate(options), executors.selectExecutor(options.getExecutor()));
    }

    private static final class Client implements SubjectSegmenter {
        private final SubjectSegmenterImpl task;
        private final Executor executor;
        private final CancellationTokenSource cancellation = new CancellationTokenSource();

        Client(SubjectSegmenterImpl task, Executor executor) {
            this.task = task;
            this.executor = executor;
            task.acquire();
        }

        @Override
        public Task process(InputImage image) {
            return task.schedule(executor, () -> task.segment(image), cancellation.getToken());
        }

        @Override
        public void close() {
            cancellation.cancel();
            task.release(executor);
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[] {OptionalModuleUtils.FEATURE_SUBJECT_SEGMENTATION};
        }
    }
}
