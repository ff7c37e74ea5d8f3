// Stand-in for the Kotlin runtime's Unit value.
package base;

public final class Unit implements p8.UnitValue {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
