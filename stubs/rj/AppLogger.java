// Stand-in for the app's logger type, handing on to an SLF4J logger.
package rj;

import org.slf4j.Logger;

public class AppLogger {
    public final Logger logger;

    public AppLogger(Logger logger) {
        this.logger = logger;
    }

    public void log(String message) {
        logger.info(message);
    }

    public void logFormatted(String format, Object arg) {
        logger.info(format, arg);
    }
}
