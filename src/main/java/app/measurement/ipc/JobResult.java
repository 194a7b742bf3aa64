/*
 * Maps each job outcome to a fixed integer code from 0 to 3, exposed through getCode.
 */
package app.measurement.ipc;

public enum JobResult {
    UNKNOWN(0), SUCCESS(1), FAILURE(2), BACKOFF(3);
    
    private final int code;

    private JobResult(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
