/*
 * Static helpers for resolving a resource-backed app id, copying an object through Java
 * serialization and looking up a value by parallel key and value arrays.
 */
package app.measurement.ipc;

import android.content.Context;
import android.text.TextUtils;

import common.internal.api.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class AppUtils {
    public static String getGoogleAppId(Context context, String googleAppId, String appVersion) {
        Preconditions.checkNotNullValue(context);
        // The package passed to the reader is appVersion unless that is null or empty, in which
        // case it is resolved from the context; the googleAppId argument does not take part in the
        // lookup.
        return GoogleResourceReader.readGoogleAppId("google_app_id",
                context.getResources(), TextUtils.isEmpty(appVersion) ? GoogleResourceReader.resolveResourcePackageName(context) : appVersion);
    }

    // Copies the object through Java serialization; returns null when that fails.
    public static Object deepCopy(Object obj) {
        // A null input skips serialization entirely and yields null.
        if (obj != null) {
            ObjectOutputStream objectOutputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                Object readObject;
                // The inner try closes whichever streams were opened before rethrowing, so a
                // failure while writing or reading does not leave them open.
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                    objectOutputStream.writeObject(obj);
                    objectOutputStream.flush();
                    objectInputStream = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                    readObject = objectInputStream.readObject();
                } catch (Throwable th) {
                    if (objectOutputStream != null) {
                        objectOutputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                    // Rethrown IOException and ClassNotFoundException are turned into null by the
                    // outer catch; any other exception or error still reaches the caller.
                    throw th;
                }
                // On success both streams exist here, since reaching this point means both
                // constructors returned.
                objectOutputStream.close();
                objectInputStream.close();
                return readObject;
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    public static String lookupValue(String value, String[] keySet, String[] valueSet) {
        Preconditions.checkNotNullValue(keySet);
        Preconditions.checkNotNullValue(valueSet);
        // Only indices present in both arrays are searched, so extra keys or values beyond the
        // shorter length are ignored.
        int minimumLength = Math.min(keySet.length, valueSet.length);
        for (int i = 0; i < minimumLength; i++) {
            // A key matches when both it and value are null, or when value equals it; the first
            // match wins, e.g. value "b" with keys {"a","b","c"} and values {"1","2"} gives "2",
            // while "c" gives null.
            if ((value != null || keySet[i] != null) && (value == null || !value.equals(keySet[i]))) {
            } else {
                return valueSet[i];
            }
        }
        return null;
    }
}
