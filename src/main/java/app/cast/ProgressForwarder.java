/*
 * Bridges binder progress callbacks into its FetchBitmapTask's progress publishing by boxing the
 * two longs into an array.
 */
package app.cast;

final class ProgressForwarder extends ProgressPublisherStub {
  final FetchBitmapTask fetchTask;

  ProgressForwarder(FetchBitmapTask task, ImageTaskBase base) {
    fetchTask = task;
  }

  @Override
  public final void onProgress(long paramLong1, long paramLong2) {
    Long[] progressArgs = {paramLong1, paramLong2};
    fetchTask.publishFetchProgress(progressArgs);
  }
}
