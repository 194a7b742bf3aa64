/*
 * Annotation holding an int value and an IntegerEncodingMode that defaults to DEFAULT.
 */
package acceleration.benchmark;

/**
 * 标签注解
 */
public @interface LabelAnnotation {
    int value();

    IntegerEncodingMode defaultType() default IntegerEncodingMode.DEFAULT;
}
