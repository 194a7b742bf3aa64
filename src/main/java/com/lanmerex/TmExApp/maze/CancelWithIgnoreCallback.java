/*
 * A CancellationException subtype with no members, identified only by its type.
 */
package com.lanmerex.TmExApp.maze;

import java.util.concurrent.CancellationException;

public final class CancelWithIgnoreCallback extends CancellationException {
}
