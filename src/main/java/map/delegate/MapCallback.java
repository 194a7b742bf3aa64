/*
 * Remote callback interface reporting success or failure of a map operation.
 */
package map.delegate;

import android.os.IInterface;

public interface MapCallback extends IInterface {
    void onSuccess();

    void onFailure();
}
