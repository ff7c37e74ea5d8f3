// Stand-in for the dump tool's message type: a line of text that a Printer prints.
package z9;

public class Message {
    public final String text;

    public Message(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
