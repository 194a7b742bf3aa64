package playservices;

import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

/**
 * The one plain stand-in Cast receiver on the stand-in device's network: it runs one application at a
 * time, by the id that it is launched with, in a session of its own. The running application answers
 * each message: on the media namespace it acts as a media player that plays nothing (LOAD, PLAY, PAUSE,
 * SEEK, STOP, SET_VOLUME and GET_STATUS change and report its state in a MEDIA_STATUS; any other type
 * gets INVALID_REQUEST), and on any other namespace it sends the message back as it came.
 */
final class CastReceiver {
  static final String MEDIA_NAMESPACE = "urn:x-cast:com.google.cast.media";
  private String applicationId;
  private String sessionId;
  private int mediaSessionId;
  private JSONObject media;
  private String playerState = "IDLE";
  private double currentTime;
  private double volume = 1;
  private boolean muted;

  /** Starts the application, or keeps its running session: true when it was (re)started. */
  synchronized boolean launch(String applicationId, boolean relaunchIfRunning) {
    if (applicationId.equals(this.applicationId) && !relaunchIfRunning) {
      return false;
    }
    this.applicationId = applicationId;
    sessionId = UUID.randomUUID().toString();
    media = null;
    playerState = "IDLE";
    return true;
  }

  /** Whether the application of this id and session (either null for any) runs. */
  synchronized boolean runs(String applicationId, String sessionId) {
    return this.applicationId != null && (applicationId == null || applicationId.equals(this.applicationId))
        && (sessionId == null || sessionId.equals(this.sessionId));
  }

  /** Stops the running application (of this session, or any where null): false when none ran. */
  synchronized boolean stop(String sessionId) {
    if (!runs(null, sessionId)) {
      return false;
    }
    applicationId = null;
    this.sessionId = null;
    return true;
  }

  synchronized String sessionId() {
    return sessionId;
  }

  /** The running application's metadata: its id as its name, speaking the media namespace. */
  synchronized ApplicationMetadata metadata() {
    Parcel parcel = Parcel.obtain();
    try {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, applicationId, false);
      SafeParcelWriter.writeString(parcel, 3, applicationId, false);
      SafeParcelWriter.writeStringList(parcel, 5, Collections.singletonList(MEDIA_NAMESPACE), false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
      parcel.setDataPosition(0);
      return ApplicationMetadata.CREATOR.createFromParcel(parcel);
    } finally {
      parcel.recycle();
    }
  }

  /** The running application's answer to a message, or null when no application runs. */
  synchronized String receive(String namespace, String message) {
    if (applicationId == null) {
      return null;
    }
    if (!MEDIA_NAMESPACE.equals(namespace)) {
      return message;
    }
    try {
      JSONObject request = new JSONObject(message);
      JSONObject answer = new JSONObject().put("requestId", request.optLong("requestId"));
      switch (request.optString("type")) {
        case "LOAD":
          media = request.optJSONObject("media");
          mediaSessionId++;
          currentTime = request.optDouble("currentTime", 0);
          playerState = request.optBoolean("autoplay", true) ? "PLAYING" : "PAUSED";
          break;
        case "PLAY":
          playerState = media == null ? "IDLE" : "PLAYING";
          break;
        case "PAUSE":
          playerState = media == null ? "IDLE" : "PAUSED";
          break;
        case "SEEK":
          currentTime = request.optDouble("currentTime", currentTime);
          playerState = "PLAYBACK_START".equals(request.optString("resumeState")) ? "PLAYING"
              : "PLAYBACK_PAUSE".equals(request.optString("resumeState")) ? "PAUSED" : playerState;
          break;
        case "STOP":
          media = null;
          playerState = "IDLE";
          break;
        case "SET_VOLUME":
          JSONObject level = request.optJSONObject("volume");
          volume = level == null ? volume : level.optDouble("level", volume);
          muted = level == null ? muted : level.optBoolean("muted", muted);
          break;
        case "GET_STATUS":
          break;
        default:
          return answer.put("type", "INVALID_REQUEST").put("reason", "INVALID_COMMAND").toString();
      }
      JSONArray status = new JSONArray();
      if (media != null) {
        status.put(new JSONObject().put("mediaSessionId", mediaSessionId).put("playbackRate", 1)
            .put("playerState", playerState).put("currentTime", currentTime).put("supportedMediaCommands", 15)
            .put("volume", new JSONObject().put("level", volume).put("muted", muted)).put("media", media));
      }
      return answer.put("type", "MEDIA_STATUS").put("status", status).toString();
    } catch (JSONException e) {
      return "{\"type\":\"INVALID_REQUEST\",\"reason\":\"INVALID_PARAMS\"}";
    }
  }
}
