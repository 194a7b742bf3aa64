package telemetry.encoders;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuj;

/**
 * Binder interface for ISubjectSegmenterCreator.
 */
public interface SubjectSegmenterCreator extends IInterface
{
	/**
	 * Method definition for "createSubjectSegmenter" from {@link SubjectSegmenterCreator} interface.
	 *
	 * @param appContext method argument.
	 * @param options method argument.
	 *
	 * @return A {@link SubjectSegmenter} instance.
	 *
	 * @throws RemoteException in case of a failure in method call.
	 **/
	public SubjectSegmenter createSubjectSegmenter(ObjectWrapper appContext, zzuj options) throws RemoteException;
}
