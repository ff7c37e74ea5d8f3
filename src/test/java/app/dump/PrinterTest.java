/*
 * Checks that ConsolePrinter writes each message to System.out followed by the platform line
 * separator.
 */
package app.dump;

import static org.junit.Assert.assertEquals;

import java.io.*;
import org.junit.Test;
import z9.Message;

public class PrinterTest {
    @Test public void consolePrinterPrintsEachMessageOnALine() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once.
        System.setOut(new PrintStream(out, true));
        try {
            Printer p = new Printer.ConsolePrinter();
            p.print(new Message("one"));
            p.print(new Message("two"));
        } finally {
            // Restoring in finally keeps a failed print from leaving later tests writing into this
            // buffer.
            System.setOut(old);
        }
        assertEquals("one" + System.lineSeparator() + "two" + System.lineSeparator(), out.toString());
    }
}
