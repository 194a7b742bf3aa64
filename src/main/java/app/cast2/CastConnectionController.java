/*
 * Declares the operations on one cast connection: open, disconnect, connect, join and launch,
 * which return Tasks, plus callback registration and a connected check.
 */
package app.cast2;

import com.google.android.gms.tasks.Task;

public interface CastConnectionController {
	public Task open();
	public Task disconnect();
	public Task connect(String appId, String name);
	public Task joinSession(String name);
	public Task launchApp(String name, CastApi.CastDeviceListener callback);
	public void setCallback(RequestCallback callback);
	public boolean isConnected();
}
