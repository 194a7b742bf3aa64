/*
 * A one-method clear() hook; ResourceDrawables implements it to empty its drawable cache.
 */
package app.drawable;

interface Clearable {
    void clear();
}
