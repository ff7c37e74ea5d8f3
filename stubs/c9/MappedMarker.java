// Stand-in for the Kotlin runtime's marker interface of collection types mapped to Java's.
package c9;

public interface MappedMarker {
}
