/*
 * Adapts the camera-move-started stub to a TranscribeResult.MoveStartedCallback, passing the int
 * argument through unchanged on each call.
 */
package map.view;

import map.delegate.OnCameraMoveStartedStub;

final class CameraMoveStartedAdapter extends OnCameraMoveStartedStub
{
	final TranscribeResult.MoveStartedCallback callback;

	CameraMoveStartedAdapter(TranscribeResult transcribeResult, TranscribeResult.MoveStartedCallback callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public final void onCameraMoveStarted(int i)
	{
		callback.onCameraMoveStarted(i);
	}
}
