/*
 * Formats a millisecond count as compact units from days down to milliseconds, skipping units that
 * are zero. formatDuration reuses one shared StringBuilder under its lock, while appendDuration
 * writes into a caller's builder.
 */
package app.location.internal;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormatter {
   private static final SimpleDateFormat msFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
   private static final SimpleDateFormat secFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
   private static final StringBuilder sharedBuilder = new StringBuilder(33);

   public static String formatDuration(long millis) {
      StringBuilder builder = sharedBuilder;
      synchronized (builder) {
         // Clearing first drops the previous caller's text, and the lock keeps two callers from
         // mixing their output.
         builder.setLength(0);
         appendDuration(millis, builder);
         return builder.toString();
      }
   }

   public static void appendDuration(long millis, StringBuilder builder) {
      if (millis == 0L) {
         builder.append("0s");
         return;
      }

      builder.ensureCapacity(builder.length() + 27);
      boolean overflowed = false;
      // Negating Long.MIN_VALUE would overflow back to itself, hence the clamp and the flag.
      if (millis < 0L) {
         builder.append("-");
         if (millis != Long.MIN_VALUE) {
            millis = -millis;
         } else {
            millis = Long.MAX_VALUE;
            overflowed = true;
         }
      }

      // Example: 3723004 gives 1h2m3s4ms, and Long.MIN_VALUE gives -106751991167d7h12m55s808ms.
      if (millis >= 86400000L) {
         builder.append(millis / 86400000L);
         builder.append("d");
         millis %= 86400000L;
      }

      // Long.MIN_VALUE was clamped to Long.MAX_VALUE, whose sub-day remainder is one millisecond short
      if (true == overflowed) {
         millis = 25975808L;
      }

      if (millis >= 3600000L) {
         builder.append(millis / 3600000L);
         builder.append("h");
         millis %= 3600000L;
      }

      if (millis >= 60000L) {
         builder.append(millis / 60000L);
         builder.append("m");
         millis %= 60000L;
      }

      if (millis >= 1000L) {
         builder.append(millis / 1000L);
         builder.append("s");
         millis %= 1000L;
      }

      // Units are appended without separators, so 3600000 alone prints just 1h.
      if (millis > 0L) {
         builder.append(millis);
         builder.append("ms");
      }
   }
}
