/*
 * A task runner whose subclasses turn a Request2 input into a result and may throw MlKitException.
 */
package app.core;

import com.google.mlkit.common.MlKitException;

public abstract class Processor extends AbstractTaskRunner {
  public abstract Object process(Request2 input) throws MlKitException;
}
