// Stand-in for the Kotlin runtime's Unit type, under another name; base.Unit is its one value.
package p8;

public interface UnitValue {
}
