/*
 * Holds a single public int constant in an abstract class with no other members.
 */
package app.cast.session;

public abstract class CastConstants {
	
	public static final int castConstant = 2130968793;
}
