// Stand-in for an Edwards-curve library's scalar operations, under another name; hands on to eddsa's ScalarOps.
package hash;

import net.i2p.crypto.eddsa.math.ScalarOps;

public class HashFunction {
	public final ScalarOps ops;

	public HashFunction(ScalarOps ops) {
		this.ops = ops;
	}
}
