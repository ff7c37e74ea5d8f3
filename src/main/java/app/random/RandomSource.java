/*
 * Fills a whole byte array, or a given span of one, with random bytes.
 */
package app.random;

public interface RandomSource {
    void fill(byte[] result);

    void fillRange(byte[] result, int offset, int len);
}
