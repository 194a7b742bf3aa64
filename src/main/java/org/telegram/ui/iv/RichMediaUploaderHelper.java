/*
 * Static fallbacks for RichMediaUploader.Listener callbacks, each taking the listener first and
 * ignoring it and all its data. Chunk byte counts, fractional progress, uploaded photos and
 * documents, cancellation, readiness and failure all pass through with no effect.
 */
package org.telegram.ui.iv;

import org.telegram.tgnet.TLRPC;

public abstract class RichMediaUploaderHelper {

    public static void onChunkProgress(RichMediaUploader.Listener listener, int uploadedBytes, int totalBytes) {
    }

    public static void onProgress(RichMediaUploader.Listener listener, float progress) {
    }

    public static void onPhotoUploaded(RichMediaUploader.Listener listener, TLRPC.Photo photo) {
    }

    public static void onUploadCancelled(RichMediaUploader.Listener listener) {
    }

    public static void onDocumentReady(RichMediaUploader.Listener listener, TLRPC.Document document) {
    }

    public static void onDocumentFailed(RichMediaUploader.Listener listener, TLRPC.Document document) {
    }

    public static void onDocumentUploaded(RichMediaUploader.Listener listener, TLRPC.Document document) {
    }
}
