/*
 * Wraps android.util.Log with an optional message prefix. Each level check uses the tag given to
 * the constructor, but the message is written under the requestSource tag the caller passes in.
 */
package common.internal.api;

import android.util.Log;

public final class TaggedLogger {
   private final String tag;
   private final String messagePrefix;

   public TaggedLogger(String tag) {
      this(tag, null);
   }

   public TaggedLogger(String tag, String messagePrefix) {
      Preconditions.checkNotNull(tag, "log tag cannot be null");
      // Tags longer than 23 characters fail construction with IllegalArgumentException, whose
      // message includes the tag and the limit.
      Preconditions.checkArgumentFormatted(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
      this.tag = tag;
      // An empty prefix is stored as null, so prefixMessage returns such messages unchanged.
      this.messagePrefix = messagePrefix != null && messagePrefix.length() > 0 ? messagePrefix : null;
   }

   private final String prefixMessage(String message) {
      return this.messagePrefix == null ? message : this.messagePrefix.concat(message);
   }

   public boolean isLoggable(int level) {
      // The levels passed below are the Log constants: 2 verbose, 3 debug, 5 warn and 6 error.
      return Log.isLoggable(this.tag, level);
   }

   public void debug(String requestSource, String message) {
      if (this.isLoggable(3)) {
         Log.d(requestSource, this.prefixMessage(message));
      }

   }

   public void error(String requestSource, String message) {
      if (this.isLoggable(6)) {
         Log.e(requestSource, this.prefixMessage(message));
      }

   }

   public void errorWithThrowable(String requestSource, String message, Throwable t) {
      if (this.isLoggable(6)) {
         Log.e(requestSource, this.prefixMessage(message), t);
      }

   }

   public void warn(String requestSource, String message) {
      if (this.isLoggable(5)) {
         Log.w(requestSource, this.prefixMessage(message));
      }

   }

   public void verbose(String requestSource, String message) {
      if (this.isLoggable(2)) {
         Log.v(requestSource, this.prefixMessage(message));
      }

   }
}
