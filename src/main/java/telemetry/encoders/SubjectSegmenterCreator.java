package telemetry.encoders;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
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
	 * @return A {@link RemoteSegmenter} instance.
	 *
	 * @throws RemoteException in case of a failure in method call.
	 **/
	public RemoteSegmenter createSubjectSegmenter(IObjectWrapper appContext, zzuj options) throws RemoteException;
}
