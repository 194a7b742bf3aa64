package imagelabeling;

import com.google.mlkit.common.MlKitException;

import java.util.List;

import input.RemoteProxy;

/**
 * Contract for a labeling backend: load before detect, release when finished.
 */
interface ImageLabelerEngine {
    List detect(RemoteProxy remoteProxy) throws MlKitException;

    void load() throws MlKitException;

    void release();
}
