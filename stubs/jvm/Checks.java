// Stand-in for the Kotlin runtime's null-check message and stack trim, which its Intrinsics keeps
// to itself, under another name.
package jvm;

public class Checks {

    public static String parameterNullMessage(String paramName) {
        // Omits the class and method that Kotlin's Intrinsics names before the parameter.
        return "Parameter specified as non-null is null: parameter " + paramName;
    }

    /** Drops the frames up to and including the last one of the named class. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }
}
