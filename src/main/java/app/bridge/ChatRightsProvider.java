/*
 * Declares one lookup mapping a requester id and a send flag to ChatRightsInfo.
 */
package app.bridge;

import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatRightsInfo;

public interface ChatRightsProvider {
    ChatRightsInfo getRightsInfo(long requesterId, boolean canSendMessage);
}
