package de.galvirix.mlsdm.interpreter.incremental;

import java.io.PrintStream;

/**
 * Writes one line per query run to a stream.
 */
public class SDMLogger {

  private final PrintStream out;

  public SDMLogger(PrintStream out) {
    this.out = out;
  }

  /**
   * One line per call. The stream is never flushed or closed here.
   */
  public void log(String message) {
    out.println(message);
  }
}
