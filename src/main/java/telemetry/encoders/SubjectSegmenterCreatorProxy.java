package telemetry.encoders;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuj;

/**
 * Client-side proxy for the remote ISubjectSegmenterCreator binder interface.
 */
public final class SubjectSegmenterCreatorProxy extends RemoteProxy implements SubjectSegmenterCreator
{
	/**
	 * Instance Constructor
	 *
	 * @param binder The remote instance from the client's application process.
	 */
	SubjectSegmenterCreatorProxy(IBinder binder)
	{
		super(binder, "com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenterCreator");
	}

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
	@Override
	public final RemoteSegmenter createSubjectSegmenter(final IObjectWrapper appContext, final zzuj options) throws RemoteException
	{
		// The parcel carries the interface token first, so the remote side can reject a call meant
		// for a different interface.
		final Parcel input = obtainRequest();

		ParcelHelper.writeStrongInterface(input, appContext);
		ParcelHelper.writeParcelable(input, options);

		// Transaction code 1 selects createSubjectSegmenter; the order of the two writes must
		// match the order the remote side reads them.
		final Parcel output = transactAndRead(1, input);
		RemoteSegmenter result = null;
		// A null binder means the remote side returned no segmenter, and the method then returns
		// null.
		final IBinder binder = output.readStrongBinder();
		if(binder != null)
		{
			// A binder living in this process hands back its local object directly, avoiding a
			// proxy round trip.
			final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.mlkit.vision.segmentation.subject.aidls.ISubjectSegmenter");
			if(queryLocalInterface instanceof RemoteSegmenter)
			{
				result = (RemoteSegmenter)queryLocalInterface;
			}
			else
			{
				result = new RemoteSegmenter(binder);
			}
		}
		// The reply parcel is recycled here, after the binder has been read from it.
		output.recycle();

		return result;
	}
}
