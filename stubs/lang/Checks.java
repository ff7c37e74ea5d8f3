// Stand-in for the Kotlin runtime's null checks, under other names; see jvm.Checks.
package lang;

public final class Checks extends jvm.Checks {

    public static void checkParameterNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkValueNotNull(Object value, String expression) {
        checkNotNullValue(value, expression);
    }
}
