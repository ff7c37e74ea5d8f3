// Stand-in for the Kotlin runtime's function type without arguments.
package a9;

public interface Action<T> {
    T invoke();
}
