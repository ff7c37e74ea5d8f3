package obtatix;

/**
 * Implements a Message Authentication Code
 */
public interface MacAlgorithm {

  /**
   * Update the MAC with the sequence no.
   *
   * @param seq the sequence no.
   */
  void updateSequence(long seq);

  /**
   * Whether this is an encrypt-then-MAC variant.
   *
   * @return true for encrypt-then-MAC
   */
  boolean isEtm();

  /**
   * Initialize the MAC with the key.
   *
   * @param key the secret key
   */
  void init(byte[] key);

  /**
   * Complete the MAC computation and write its value.
   *
   * @param out    output buffer
   * @param outOff offset within buffer
   */
  void doFinal(byte[] out, int outOff);

  /**
   * Update the MAC with data.
   *
   * @param data the input bytes
   * @param inOff  start offset
   * @param len    no. of bytes to process
   */
  void update(byte[] data, int inOff, int len);

  /**
   * Get the size of the MAC output (octets).
   *
   * @return no. of octets (1 octet = 8 bits)
   */
  int getDigestSize();

}
