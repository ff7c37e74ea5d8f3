// Stand-in for the app's logger factory, handing on to SLF4J's LoggerFactory.
package rj;

import org.slf4j.LoggerFactory;

public final class AppLoggers {
    private AppLoggers() {
    }

    public static AppLogger forClass(Class<?> clazz) {
        return new AppLogger(LoggerFactory.getLogger(clazz));
    }
}
