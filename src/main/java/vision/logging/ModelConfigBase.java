/*
 * Abstract class that declares no members.
 */
package vision.logging;

public abstract class ModelConfigBase {
}
