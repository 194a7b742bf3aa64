package app.bytes;

/** Escapes a ByteString for display: C escapes for control and quote bytes, octal for the rest. */
final class ByteEscaper {
  private ByteEscaper() {}

  static String escapeBytes(ByteString bytes) {
    StringBuilder out = new StringBuilder(bytes.size());
    for (int i = 0; i < bytes.size(); i++) {
      int b = bytes.byteAt(i);
      switch (b) {
        case 7: out.append("\\a"); break;
        case 8: out.append("\\b"); break;
        case 9: out.append("\\t"); break;
        case 10: out.append("\\n"); break;
        case 11: out.append("\\v"); break;
        case 12: out.append("\\f"); break;
        case 13: out.append("\\r"); break;
        case 34: out.append("\\\""); break;
        case 39: out.append("\\'"); break;
        case 92: out.append("\\\\"); break;
        default:
          if (b >= 32 && b <= 126) {
            out.append((char) b);
          } else {
            out.append('\\').append((char) (48 + (b >>> 6 & 3))).append((char) (48 + (b >>> 3 & 7)))
                .append((char) (48 + (b & 7)));
          }
      }
    }
    return out.toString();
  }
}
