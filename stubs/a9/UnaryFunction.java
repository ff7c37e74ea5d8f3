// Stand-in for the Kotlin runtime's one-argument function type, under another name.
package a9;

public interface UnaryFunction extends functions.Function1<Object, Object> {
}
