package app.random;

import app.random.Factory;

/**
 * Every call goes to what csprng creates in the constructor. create returns this same
 * instance, not a new one.
 */
public class DelegatingRandom
        implements RandomSource, Factory {

    public final RandomSource delegate;

    public DelegatingRandom(final Factory<RandomSource> csprng) {
        delegate = csprng.create();
    }

    @Override
    public Object create() {
        return this;
    }

    @Override
    public void fill(final byte[] result) {
        delegate.fill(result);
    }

    @Override
    public void fillRange(final byte[] result, final int offset, final int len) {
        delegate.fillRange(result, offset, len);
    }
}
