/*
 * Adapts the camera-idle stub to a TranscribeResult.Success callback: each onCameraIdle call
 * invokes onSuccess on the stored callback.
 */
package map.view;

import map.delegate.OnCameraIdleStub;

final class AnimationCancelAdapter extends OnCameraIdleStub
{
	final TranscribeResult.Success callback;

	AnimationCancelAdapter(TranscribeResult transcribeResult, TranscribeResult.Success callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public final void onCameraIdle()
	{
		callback.onSuccess();
	}
}
