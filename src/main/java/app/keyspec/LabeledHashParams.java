/*
 * Adds a label to HashParams after the same digest checks; the inherited equals and hashCode
 * ignore the label.
 */
package app.keyspec;

import net.i2p.crypto.eddsa.math.Curve;
import net.i2p.crypto.eddsa.math.GroupElement;
import net.i2p.crypto.eddsa.math.ScalarOps;

/**
 * {@link HashParams} with a label.
 */
public class LabeledHashParams extends HashParams {
	public final String label;

	public LabeledHashParams(String label, Curve field, String hashAlgorithm, ScalarOps hashFunction, GroupElement basePoint) {
		super(field, hashAlgorithm, hashFunction, basePoint);
		this.label = label;
	}
}
