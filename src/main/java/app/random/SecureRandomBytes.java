/*
 * Supplies random bytes from one SecureRandom created in the constructor, logging how long that
 * creation took. The nested Factory builds a new instance each time it is asked and reports the
 * name "default".
 */
package app.random;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecureRandomBytes
        implements RandomSource {

    public static final Logger
            LOG = LoggerFactory.getLogger(SecureRandomBytes.class);
    public final SecureRandom random;

    /**
     * Shared scratch space for partial fills; the lock in fillRange keeps threads from overwriting
     * each other's bytes here.
     */
    public byte[] buffer = new byte[16];   // to scratch for fillRange()

    public SecureRandomBytes() {
        LOG.info("Creating new SecureRandom.");
        final var start = System.currentTimeMillis();
        random = new SecureRandom();
        LOG.info("Random creation took {} ms", System.currentTimeMillis() - start);
    }

    @Override
    public void fill(final byte[] result) {
        random.nextBytes(result);
    }

    @Override
    public void fillRange(final byte[] result, final int offset, final int len) {
        synchronized (this) {
            // A span covering the whole array is filled in place. Any other span is generated into
            // buffer and copied, so bytes outside offset to offset+len are left unchanged.
            if (offset == 0 && len == result.length) {
                random.nextBytes(result);
            }
            else {
                synchronized (this) {
                    // The buffer grows to len when needed and never shrinks, and the whole buffer
                    // is refilled even when len is smaller. Example: len 40 replaces the 16-byte
                    // buffer with a 40-byte one.
                    if (len > buffer.length) {
                        buffer = new byte[len];
                    }
                    random.nextBytes(buffer);
                    System.arraycopy(buffer, 0, result, offset, len);
                }
            }
        }
    }


    public static class Factory
            implements app.random.Factory.Named {

        @Override
        public Object create() {
            return new SecureRandomBytes();
        }

        @Override
        public String getName() {
            return "default";
        }

    }

}
