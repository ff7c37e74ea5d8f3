// Stand-in for the app's class loader holder.
package loaders;

public final class ClassLoaders {
    public static final ClassLoader appClassLoader = ClassLoaders.class.getClassLoader();

    private ClassLoaders() {
    }
}
