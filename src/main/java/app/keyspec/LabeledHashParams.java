package app.keyspec;

import curve.BasePoint;
import curve.FieldParams;
import hash.HashFunction;

/**
 * {@link HashParams} with a label.
 */
public class LabeledHashParams extends HashParams {
	/**
	 * Not used by equals or hashCode, so params differing only in label are equal.
	 */
	public final String label;

	public LabeledHashParams(String label, FieldParams field, String hashAlgorithm, HashFunction hashFunction, BasePoint basePoint) {
		super(field, hashAlgorithm, hashFunction, basePoint);
		this.label = label;
	}
}
