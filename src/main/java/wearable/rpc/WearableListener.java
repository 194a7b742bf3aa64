/*
 * Binder interface for wearable events delivered to this process, with one callback per event
 * kind. The events cover messages, data changes, channel opens, closes and lists, channel, entity,
 * capability and connection updates, and RPC requests that carry a reply callback.
 * WearableListenerStub decodes incoming transactions and routes each one to a single method here.
 */
package wearable.rpc;

import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbf;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzgm;
import com.google.android.gms.wearable.internal.zzi;
import com.google.android.gms.wearable.internal.zzl;

import java.util.List;

public interface WearableListener extends IInterface {
  public void onMessageReceived(zzfx message);
  public void onDataChanged(DataHolder dataHolder);
  public void onChannelsChanged(List list);
  public void onCapabilityChanged(zzi capabilityInfo);
  public void onRpcRequest(zzfx message, RpcResponseCallbackProxy callback);
  public void onConnectionInfo(zzbf connectionInfo);
  public void onChannelEvent(zzl channelEvent);
  public void onEntityChanged(zzao entityEvent);
  public void onChannelClosed(zzgm channelInfo);
  public void onChannelOpened(zzgm channelInfo);
}
