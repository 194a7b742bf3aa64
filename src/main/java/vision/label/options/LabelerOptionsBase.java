/*
 * Empty abstract type; the ImageLabelerOptions constructor accepts one as a parameter.
 */
package vision.label.options;

public abstract class LabelerOptionsBase {

}
