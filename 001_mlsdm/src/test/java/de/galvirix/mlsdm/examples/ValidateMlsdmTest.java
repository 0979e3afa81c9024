/*
 * Runs the validator's command-line entry on the elevator example with standard output captured,
 * and expects only the zero-problem summary line.
 */
package de.galvirix.mlsdm.examples;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ValidateMlsdmTest {
    @Test
    public void elevatorStoryDiagramByRelativePathHasNoProblem() {
        // Relative to the working directory, as the README's command gives it.
        String path = "../004_elevator/example/elevator.mlsdm";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush sends each println to the buffer, and the finally block restores the real
        // stream even when main throws.
        System.setOut(new PrintStream(out, true));
        try {
            ValidateMlsdm.main(new String[] { path });
        } finally {
            System.setOut(stdout);
        }
        assertEquals("0 problem(s) in " + path + System.lineSeparator(), out.toString());
    }
}
