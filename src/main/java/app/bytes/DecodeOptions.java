package app.bytes;

/** Options of a {@link CodedReader}; a reader made without them uses the defaults. */
final class DecodeOptions {
}
