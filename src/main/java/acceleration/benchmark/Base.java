/*
 * Abstract class with a public no-argument constructor and no other members.
 */
package acceleration.benchmark;

public abstract class Base {
    public Base() {
    }
}
