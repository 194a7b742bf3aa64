/*
 * Holds two public int constants in an abstract class with no other members.
 */
package app.cast.session;

public abstract class CastColorIds {
	
	public static final int colorIdA = 2131296526;
	public static final int colorIdB = 2131296527;
}
