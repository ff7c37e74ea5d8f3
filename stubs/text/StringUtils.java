// Stand-in for the Kotlin runtime's string concatenation, under another name.
package text;

public class StringUtils {

    public static String concat(String first, String second) {
        return first + second;
    }
}
