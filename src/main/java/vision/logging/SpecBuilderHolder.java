/*
 * Declares a class whose package-private constructor takes a ConfigBase and keeps no state.
 */
package vision.logging;

final class SpecBuilderHolder {
    SpecBuilderHolder(ConfigBase builder) {
    }
}
