/*
 * Passes each message to standard output, printed through its string form.
 */
package app.dump;

import z9.Message;

public interface Printer {
    void print(Message m);

    final class ConsolePrinter implements Printer {
        @Override
        public void print(final Message m) {
            System.out.println(m);
        }
    }
}
