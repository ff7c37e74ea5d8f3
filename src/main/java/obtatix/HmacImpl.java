/*
 * Adapts a JCE Mac obtained through SecurityUtils to MacAlgorithm. init must run first: it trims
 * the key and creates the Mac, which updateSequence and update then feed and doFinal completes.
 * One blockSize buffer is shared by two steps. updateSequence stages the four sequence bytes in
 * it, and doFinal uses it to hold a full result that is cut down to digestSize.
 */
package obtatix;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import net.schmizz.sshj.common.SSHRuntimeException;
import net.schmizz.sshj.common.SecurityUtils;

public class HmacImpl implements MacAlgorithm {

  public final String algorithm;
  /**
   * buffer is sized from blockSize, and doFinal compares digestSize against it to decide whether
   * output must be truncated.
   */
  public final int digestSize, blockSize;
  public final boolean etm;
  public final byte[] buffer;

  /**
   * The Mac stays null until init runs, so update and doFinal must come after it.
   */
  public Mac mac;

  public HmacImpl(String algorithm, int digestSize, int blockSize, boolean etm) {
    this.algorithm = algorithm;
    this.digestSize = digestSize;
    this.blockSize = blockSize;
    this.etm = etm;
    this.buffer = new byte[blockSize];
  }

  @Override
  public int getDigestSize() {
    return this.digestSize;
  }

  @Override
  public boolean isEtm() {
    return this.etm;
  }

  @Override
  public void init(byte[] key) {
    byte[] rawkey = key;
    // Keys longer than blockSize keep only their first blockSize bytes, so with blockSize 64 a
    // 100-byte key uses bytes 0 to 63. Shorter keys pass through as given.
    if (key.length > this.blockSize) {
      rawkey = new byte[this.blockSize];
      System.arraycopy(key, 0, rawkey, 0, this.blockSize);
    }
    SecretKeySpec secretKey = new SecretKeySpec(rawkey, this.algorithm);
    try {
      this.mac = SecurityUtils.getMAC(this.algorithm);
      this.mac.init(secretKey);
    } catch (GeneralSecurityException e) {
      throw new SSHRuntimeException(e);
    }
  }

  @Override
  public void doFinal(byte[] out, int outOff) {
    try {
      // When the sizes differ, the whole Mac result lands in the shared buffer and only its first
      // digestSize bytes reach out; with digestSize 12, twelve bytes are copied. When they match,
      // the Mac writes straight into out at outOff.
      if (this.digestSize != this.blockSize) {
        this.mac.doFinal(this.buffer, 0);
        System.arraycopy(this.buffer, 0, out, outOff, this.digestSize);
      } else {
        this.mac.doFinal(out, outOff);
      }
    } catch (ShortBufferException e) {
      throw new SSHRuntimeException(e);
    }
  }

  @Override
  public void update(byte[] data, int inOff, int len) {
    this.mac.update(data, inOff, len);
  }

  @Override
  public void updateSequence(long seq) {
    // Writes the low 32 bits of seq big-endian and drops higher bits, so seq 0x1_0000_0001 feeds
    // 00 00 00 01.
    this.buffer[0] = (byte) (seq >>> 24);
    this.buffer[1] = (byte) (seq >>> 16);
    this.buffer[2] = (byte) (seq >>> 8);
    this.buffer[3] = (byte) seq;
    this.mac.update(this.buffer, 0, 4);
  }

}
