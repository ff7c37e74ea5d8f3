// Stand-in for an Edwards-curve library's curve, under another name; hands on to eddsa's Curve.
package curve;

import net.i2p.crypto.eddsa.math.Curve;

public class FieldParams {
	public final Curve curve;
	public final Field field;

	public FieldParams(Curve curve) {
		this.curve = curve;
		this.field = new Field(curve.getField().getb());
	}

	public static class Field {
		public final int bitLength;

		Field(int bitLength) {
			this.bitLength = bitLength;
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof FieldParams && curve.equals(((FieldParams) obj).curve);
	}

	@Override
	public int hashCode() {
		return curve.hashCode();
	}
}
