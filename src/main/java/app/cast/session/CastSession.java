/*
 * Tracks one Cast session: the device in use, the connection controller, the media client and a
 * set of status callbacks. Parent lifecycle hooks drive it: onStarted and onResumed only read the
 * device from the bundle, while onSuspended and onEnding call connectToDevice, which opens a new
 * CastConnectionController built from the cast options. When a connection task completes,
 * handleConnectionResult creates and wires the media client and reports success or a failure code
 * to castClient, and releaseConnection clears that same state. The static accessors give other
 * classes in the package access to the private fields.
 */
package app.cast.session;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.cast.CastMediaSessionManager;
import app.cast2.CastApi;
import app.cast2.CastConnectionController;
import cast.client.MediaClientBackend;
import cast.client.TagLogger;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import common.internal.api.Preconditions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Manages a session with a Cast device.
 */
public class CastSession extends CastSession2 {

	private static final TagLogger LOG = new TagLogger("CastSession");

	private final CastOptions castOptions;
	private final Context appContext;
	private final com.google.android.gms.internal.cast.OooOooO_2 preferences;

	/**
	 * Always set to DefaultInstanceHolder.INSTANCE by the constructor.
	 */
	private final DefaultInstanceHolder sessionState;

	/**
	 * Built once in the constructor; the result and resume handlers do nothing when it is null.
	 */
	private final CastSessionInterface castClient;

	private MediaProgressListener sessionListener;

	/**
	 * Raw set of CastApi.CastStatusCallback objects; onEnded iterates over a copy of it.
	 */
	private final Set callbacks = new HashSet();
	private CastDevice castDevice;
	/**
	 * Last result stored by handleConnectionResult, even a failed one; releaseConnection resets it
	 * to null.
	 */
	private CastApi.CastApplicationResult connectResult;
	private CastConnectionController connection;
	private com.google.android.gms.cast.framework.media.OooO0Oo_2 remoteMediaClient;
	private final CastMediaSessionManager sessionManager;

	/**
	 * Constructs a CastSession for use by a session controller.
	 * @param context the context
	 * @param category the category
	 * @param name the name
	 * @param castOptions the cast options
	 * @param preferences the preferences
	 * @param sessionManager the session manager
	 */
	public CastSession(Context context, String category, String name, CastOptions castOptions, com.google.android.gms.internal.cast.OooOooO_2 preferences, CastMediaSessionManager sessionManager) {
		super(context, category, name);
		DefaultInstanceHolder defaultIntanceHolder = DefaultInstanceHolder.INSTANCE;
		appContext = context.getApplicationContext();
		this.castOptions = castOptions;
		this.preferences = preferences;
		this.sessionManager = sessionManager;
		sessionState = defaultIntanceHolder;
		// The ApplicationRequestCallback receives this session, so requests from castClient come
		// back to it.
		castClient = com.google.android.gms.internal.cast.OooO0oo.OooO0O0(context, castOptions, getWrappedObject(), new ApplicationRequestCallback(this, null));
		}

	/**
	 * Package-level accessors that hand out the session's private fields without copying them.
	 */
	static CastConnectionController connectionOf(CastSession session) {
		return session.connection;
		}

	static Set callbacksOf(CastSession session) {
		return session.callbacks;
		}

	static CastSessionInterface castClientOf(CastSession session) {
		return session.castClient;
		}

	static MediaProgressListener sessionListenerOf(CastSession session) {
		return session.sessionListener;
		}

	static com.google.android.gms.cast.framework.media.OooO0Oo_2 remoteMediaClientOf(CastSession session) {
		return session.remoteMediaClient;
		}

	static TagLogger getLogger() {
		return LOG;
		}

	/**
	 * Handles the result of a connection task; without a status the failure code 2476 is reported.
	 */
	static void handleConnectionResult(CastSession session, String methodName, Task task) {
		// Without a client there is nobody to report to, so the task result is ignored and no
		// field changes.
		if (session.castClient == null) {
			return;
			}
		try {
			if (task.isSuccessful()) {
				CastApi.CastApplicationResult result = (CastApi.CastApplicationResult) task.getResult();
				session.connectResult = result;
				// Success needs a non-null status that reports success; a successful task whose
				// status is null falls through to the generic code 2476 below.
				if (result.getStatus() != null && result.getStatus().isSuccess()) {
					LOG.debug("%s() -> success result", methodName);
					// The new media client gets the connection, then a listener, then OoooOOO, and
					// only then is passed to sessionManager and reported as connected.
					session.remoteMediaClient = new com.google.android.gms.cast.framework.media.OooO0Oo_2(new MediaClientBackend(null));
					session.remoteMediaClient.OoooOo0(session.connection);
					session.remoteMediaClient.OooOoO(new MediaClientListener(session));
					session.remoteMediaClient.OoooOOO();
					session.sessionManager.attachMediaClient(session.remoteMediaClient, session.getCastDevice());
					// The metadata and the session id go through checkNotNullValue before
					// onConnected is called.
					session.castClient.onConnected((ApplicationMetadata) Preconditions.checkNotNullValue(result.getApplicationMetadata()), result.getApplicationStatus(),
							(String) Preconditions.checkNotNullValue(result.getSessionId()), result.getWasLaunched());
					return;
					}
				// A non-success status forwards its own status code instead of 2476.
				if (result.getStatus() != null) {
					LOG.debug("%s() -> failure result", methodName);
					session.castClient.onConnectionFailed(result.getStatus().getStatusCode());
					return;
					}
				} else {
				Exception exception = task.getException();
				// Only an ApiException carries a status code; any other exception, or none, ends
				// at 2476.
				if (exception instanceof ApiException) {
					session.castClient.onConnectionFailed(((ApiException) exception).getStatusCode());
					return;
					}
				}
			session.castClient.onConnectionFailed(2476);
			}
		catch (RemoteException e) {
			LOG.debugWithThrowable(e, "Unable to call %s on %s.", "methods", CastSessionInterface.class.getSimpleName());
			}
		}

	/**
	 * Ends the session in sessionManager with the given reason first, then drops the connection,
	 * device, media client and result. The null checks make a repeated call skip the disconnect
	 * and detach steps.
	 */
	static void releaseConnection(CastSession session, int reason) {
		session.sessionManager.endSession(reason);
		CastConnectionController connection = session.connection;
		if (connection != null) {
			connection.disconnect();
			session.connection = null;
			}
		session.castDevice = null;
		com.google.android.gms.cast.framework.media.OooO0Oo_2 mediaClient = session.remoteMediaClient;
		if (mediaClient != null) {
			mediaClient.OoooOo0(null);
			session.remoteMediaClient = null;
			}
		session.connectResult = null;
		}

	private void connectToDevice(Bundle bundle) {
		// A bundle without a device fails the start with 2151, or the resume with 2153 while
		// resuming, and opens no connection.
		castDevice = CastDevice.getFromBundle(bundle);
		if (castDevice == null) {
			if (this.isResuming()) {
				this.notifyFailedToResumeSession(2153);
				} else {
				this.notifyFailedToStartSession(2151);
				}
			return;
			}
		// Any earlier controller is disconnected first, so the session holds at most one.
		if (connection != null) {
			connection.disconnect();
			connection = null;
			}
		LOG.debug("Acquiring a connection to Google Play Services for %s", castDevice);
		CastDevice castDevice2 = (CastDevice)Preconditions.checkNotNullValue(this.castDevice);
		Bundle bundle4 = new Bundle();
		// Each option lookup tolerates null, so missing cast options set both notification extras
		// to false.
		CastMediaOptions castMediaOptions = castOptions == null ? null : castOptions.getCastMediaOptions();
		NotificationOptions notificationOptions = castMediaOptions == null ? null : castMediaOptions.getNotificationOptions();
		boolean canControlVolume = castMediaOptions != null && castMediaOptions.zza();
		bundle4.putBoolean("com.google.android.gms.cast.EXTRA_CAST_FRAMEWORK_NOTIFICATION_ENABLED", notificationOptions != null);
		bundle4.putBoolean("com.google.android.gms.cast.EXTRA_CAST_REMOTE_CONTROL_NOTIFICATION_ENABLED", canControlVolume);
		// Same preference value that isSettingEnabled returns.
		bundle4.putBoolean("com.google.android.gms.cast.EXTRA_CAST_ALWAYS_FOLLOW_SESSION_ENABLED", preferences.o00oOoO0());
		CastApi.CastOptions2.Builder builder = new CastApi.CastOptions2.Builder(castDevice2, new SessionEventBroadcaster(this, null));
		builder.setExtras(bundle4);
		CastConnectionController castClient = CastApi.createClient(appContext, builder.build());
		// The callback is registered before open so it is in place for the controller's first
		// events.
		castClient.setCallback(new ConnectionCallbacks(this, null));
		connection = castClient;
		castClient.open();
		}

	/**
	 * Returns the {@link CastDevice} to which this session is connected, or null if not connected.
	 */
	public CastDevice getCastDevice() {
		// The device, media client and session time getters must all run on the main thread.
		Preconditions.checkMainThread("Must be called from the main thread.");
		return castDevice;
		}

	/**
	 * Returns the media client of this session, or null if there is none.
	 */
	public com.google.android.gms.cast.framework.media.OooO0Oo_2 getRemoteMediaClient() {
		Preconditions.checkMainThread("Must be called from the main thread.");
		return remoteMediaClient;
		}

	/**
	 * Returns whether the always-follow-session option is enabled.
	 */
	public final boolean isSettingEnabled() {
		return preferences.o00oOoO0();
		}

	@Override
	protected final void onEnded(Bundle bundle) {
		CastDevice device = CastDevice.getFromBundle(bundle);
		// Acts only when the bundle holds a device different from the current one. The device is
		// replaced even when changed stays false, for example when the new device's o0000O0 value
		// is empty.
		if (device != null && !device.equals(castDevice)) {
			boolean changed = false;
			if (!TextUtils.isEmpty(device.o0000O0())) {
				// Example: with no current device and a non-empty value, changed is true; with a
				// current device whose value matches, it is false.
				changed = castDevice == null || !TextUtils.equals(castDevice.o0000O0(), device.o0000O0());
				}
			castDevice = device;
			LOG.debug("update to device (%s) with name %s", device, changed ? "changed" : "unchanged");
			if (changed && castDevice != null) {
				if (sessionManager != null) {
					sessionManager.updateCastDevice(castDevice);
					}
				// Iterating a copy lets a callback add or remove callbacks without disturbing the
				// loop.
				Set callbacks2 = new HashSet(callbacks);
				Iterator iterator = callbacks2.iterator();
				while (iterator.hasNext()) {
					((CastApi.CastStatusCallback)iterator.next()).onApplicationStatusChanged();
					}
				}
			}
		}

	@Override
	protected void onEnding(Bundle bundle) {
		connectToDevice(bundle);
		}

	@Override
	protected void onResumed(Bundle bundle) {
		castDevice = CastDevice.getFromBundle(bundle);
		}

	@Override
	protected void onResumeStateChanged(boolean resuming) {
		// With no client nothing happens. Otherwise the session is ended with code 0 even if the
		// remote disconnect call throws.
		if (castClient != null) {
			try {
				castClient.disconnectFromDevice(resuming, 0);
				}
			catch (RemoteException e) {
				LOG.debugWithThrowable(e, "Unable to call %s on %s.", "disconnectFromDevice", CastSessionInterface.class.getSimpleName());
				}
			notifySessionEnded(0);
			}
		}

	@Override
	protected void onStarted(Bundle bundle) {
		castDevice = CastDevice.getFromBundle(bundle);
		}

	@Override
	protected void onSuspended(Bundle bundle) {
		connectToDevice(bundle);
		}

	/**
	 * Returns the difference between the two positions reported by the media client, or 0 without a client.
	 */
	@Override
	public long getSessionTime() {
		Preconditions.checkMainThread("Must be called from the main thread.");
		if (remoteMediaClient == null) {
			return 0L;
			}
		return remoteMediaClient.OooO() - remoteMediaClient.OooO0O0();
		}

	/**
	 * Sets the listener of this session.
	 */
	public final void setSessionListener(MediaProgressListener listener) {
		sessionListener = listener;
		}
	}
