// Stand-in for an Edwards-curve library's group element, under another name; hands on to eddsa's GroupElement.
package curve;

import net.i2p.crypto.eddsa.math.GroupElement;

public class BasePoint {
	public final FieldParams field;
	public final GroupElement point;

	public BasePoint(FieldParams field, byte[] encoding, boolean precompute) {
		this(field, new GroupElement(field.curve, encoding, precompute));
	}

	private BasePoint(FieldParams field, GroupElement point) {
		this.field = field;
		this.point = point;
	}

	public BasePoint scalarMultiply(byte[] scalar) {
		return new BasePoint(field, point.scalarMultiply(scalar));
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof BasePoint && point.equals(((BasePoint) obj).point);
	}

	@Override
	public int hashCode() {
		return point.hashCode();
	}
}
