// Stand-in for the Kotlin runtime's parameter null check, under another name; see jvm.Checks.
package w9;

public final class Checks extends jvm.Checks {

    public static void checkNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }
}
