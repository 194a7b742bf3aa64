/*
 * Declares a single connect operation that takes a transmission item, a request and a data packet
 * callback.
 */
package factories;

import requests.TextTranslationItem;

import requests.Request;

import DataTransport.DataPacket;

public interface Connector {
  void connect(TextTranslationItem transmission,
               Request captureInfo,
               DataPacket callback);
}
