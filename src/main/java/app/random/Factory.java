/*
 * Creates values of T; Named also gives each factory a name.
 */
package app.random;

public interface Factory<T> {
    T create();

    interface Named<T> extends Factory<T> {
        String getName();
    }
}
