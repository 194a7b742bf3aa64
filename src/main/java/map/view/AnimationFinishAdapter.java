/*
 * Adapts the camera-move stub to a TranscribeResult.FinishCallback: each onCameraMove call invokes
 * onComplete on the stored callback.
 */
package map.view;

import map.delegate.OnCameraMoveStub;

final class AnimationFinishAdapter extends OnCameraMoveStub
{
	final TranscribeResult.FinishCallback callback;

	AnimationFinishAdapter(TranscribeResult transcribeResult, TranscribeResult.FinishCallback callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public final void onCameraMove()
	{
		callback.onComplete();
	}
}
