// Stand-in for the crypto library's algorithm parameters: named parameter values.
package params;

import java.util.LinkedHashMap;

public class AlgorithmParams extends LinkedHashMap<String, Object> {
    public AlgorithmParams copy() {
        AlgorithmParams copy = new AlgorithmParams();
        copy.putAll(this);
        return copy;
    }

    /** Puts the other's parameters into this one and returns this one. */
    public AlgorithmParams add(AlgorithmParams other) {
        putAll(other);
        return this;
    }
}
