/*
 * Static guard checks that throw an unchecked exception when a condition fails. Argument checks
 * throw IllegalArgumentException, state and thread checks throw IllegalStateException, and null
 * checks throw NullPointerException. Thread checks compare the calling thread's Looper with the
 * main Looper or a Handler's Looper, or else match the thread name. The checks that return a value
 * hand back their argument unchanged, so they can be used inline.
 */
package common.internal.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Objects;

public abstract class Preconditions {
    public static void ensureNotOnGoogleApiHandlerThread() {
        throwIfOnGoogleApiHandlerThread("Must not be called on GoogleApiHandler thread.");
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithObject(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * String.format runs only on failure, so a passing check does no formatting work.
     */
    public static void checkArgumentFormatted(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkHandlerThread(Handler handler) {
        // myLooper is null on a thread without a Looper; that never equals the handler's Looper,
        // so such a thread always fails here.
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            String str;
            if (myLooper == null) {
                str = "null current looper";
            } else {
                str = myLooper.getThread().getName();
            }
            // The message names both threads, for example "Must be called on main thread, but got
            // worker-1."
            StringBuilder stringBuilder = new StringBuilder("Must be called on ");
            stringBuilder.append(handler.getLooper().getThread().getName());
            stringBuilder.append(" thread, but got ");
            stringBuilder.append(str);
            stringBuilder.append(".");
            throw new IllegalStateException(stringBuilder.toString());
        }
    }

    public static void checkMainThread(String errorMessage) {
        // Fails on every thread except the main thread, including threads that have no Looper.
        if (!(android.os.Looper.getMainLooper() == android.os.Looper.myLooper())) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void checkHandlerThreadWithMessage(Handler handler, String errorMessage) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty rejects both null and the empty string; a string of spaces passes.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static String checkNotEmptyWithObject(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    public static void throwIfOnGoogleApiHandlerThread(String errorMessage) {
        Looper myLooper = Looper.myLooper();
        // Matches by thread name only; a thread without a Looper always passes.
        if (myLooper != null && Objects.equals(myLooper.getThread().getName(), "GoogleApiHandler")) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void checkNotMainThread() {
        checkNotMainThreadWithMessage("Must not be called on the main application thread");
    }

    public static void checkNotMainThreadWithMessage(String errorMessage) {
        if ((android.os.Looper.getMainLooper() == android.os.Looper.myLooper())) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into "null".
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static Object checkNotNullValue(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static int checkNotZero(int value) {
        // Only 0 is rejected; negative values pass.
        if (value == 0) {
            throw new IllegalArgumentException("Given Integer is zero");
        }
        return value;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateFormatted(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkStateWithObject(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
