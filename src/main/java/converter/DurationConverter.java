package converter;

/** Rounds a fractional duration or value to the nearest whole number, as the views show it. */
public final class DurationConverter {

    public static int convert(double value) {
        return (int) Math.round(value);
    }

    public static int toSeconds(double seconds) {
        return convert(seconds);
    }

    public static int toInt(float value) {
        return Math.round(value);
    }
}
