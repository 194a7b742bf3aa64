/*
 * Adapts the map-loaded stub to a TranscribeResult.Callback: each onMapLoaded call from the remote
 * side invokes onComplete.
 */
package map.view;

import map.delegate.OnMapLoadedCallbackStub;

final class MapLoadedAdapter extends OnMapLoadedCallbackStub
{
	final TranscribeResult.Callback callback;

	MapLoadedAdapter(TranscribeResult paramTranscribeResult, TranscribeResult.Callback callback)
	{
		super();
		this.callback = callback;
	}

	@Override
	public final void onMapLoaded()
	{
		callback.onComplete();
	}
}
