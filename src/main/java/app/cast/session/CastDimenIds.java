/*
 * Holds six int constants, and dimenIdE's value is one above dimenIdF's, so letter order and value
 * order differ for those two.
 */
package app.cast.session;

public abstract class CastDimenIds {

	public static final int dimenIdA = 2131165299;
	public static final int dimenIdB = 2131165300;
	public static final int dimenIdC = 2131165301;
	public static final int dimenIdD = 2131165302;
	public static final int dimenIdE = 2131165304;
	public static final int dimenIdF = 2131165303;
}
