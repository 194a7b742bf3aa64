/*
 * Holds thirteen int constants whose values do not follow letter order: resourceIdA's value falls
 * between those of resourceIdI and resourceIdJ, and resourceIdG's is one below resourceIdF's.
 */
package app.cast.session;

public abstract class CastResourceIds {

	public static final int resourceIdA = 2131231057;
	public static final int resourceIdB = 2131231048;
	public static final int resourceIdC = 2131231049;
	public static final int resourceIdD = 2131231050;
	public static final int resourceIdE = 2131231051;
	public static final int resourceIdF = 2131231054;
	public static final int resourceIdG = 2131231053;
	public static final int resourceIdH = 2131231055;
	public static final int resourceIdI = 2131231056;
	public static final int resourceIdJ = 2131231058;
	public static final int resourceIdK = 2131231059;
	public static final int resourceIdL = 2131231060;
	public static final int resourceIdM = 2131231061;
}
