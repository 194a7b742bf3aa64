/*
 * Accumulates options through the base builder's add and turns the stored elements into a
 * LocaleSet. build also marks the builder as built.
 */
package vision.logging;

public final class OptionsBuilder extends OptionsBuilderBase {
    public OptionsBuilder() {
        super(4);
    }

    public final OptionsBuilder setOption(Object obj) {
        super.add(obj);
        return this;
    }

    public final LocaleSet build() {
        this.built = true;
        return LocaleSet.create(this.elements, this.size);
    }
}
