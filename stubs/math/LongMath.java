// Stand-in for the Kotlin runtime's range helpers on longs, under another name.
package math;

public final class LongMath {

    public static long coerceAtMost(long value, long maximum) {
        return Math.min(value, maximum);
    }
}
