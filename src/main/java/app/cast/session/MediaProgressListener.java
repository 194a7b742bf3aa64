/*
 * Receives media progress updates and a finished signal; MediaProgressForwarder feeds the progress
 * updates.
 */
package app.cast.session;

public interface MediaProgressListener {
    void onProgressUpdated(String mediaId, long totalMs, int state, long currentTime, long elapsedMs);
    void onFinished();
}
