/*
 * Tests whether an address lies in a stored network. The address is packed into an integer and
 * ANDed with mask, then compared with networkV4 for IPv4 or with networkV6 for other addresses.
 * The fields are public and set from outside, and a match needs the stored network value to equal
 * the masked address exactly. equals and hashCode use only the network values and prefixLength.
 */
package app.netmask;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Objects;

public class SubnetMatcher {

    public InetAddress address;
    public int networkV4;
    public long networkV6;
    public long mask;
    public int prefixLength;

    public boolean matches(InetAddress i) {
        if (i.isAnyLocalAddress()) {
            return true;
        }

        boolean v4 = i instanceof Inet4Address;
        long addr = maskedAddress(i);

        if (v4){ return ((int) addr) == networkV4;}
        return addr == networkV6;
    }

    public final int addressToInt(InetAddress i) {
        byte[] addr = i.getAddress();
        int r = 0;

        for (int a = 0; a < addr.length; a++) {
            r = r << 8 | (addr[a] & 0xFF);
        }

        return r;
    }

    // An IPv6 address gives its first 64 bits, the network part, which fit the long mask.
    public final long addressToLong(InetAddress i) {
        byte[] addr = i.getAddress();
        long r = 0;

        for (int a = 0; a < Math.min(addr.length, 8); a++) {
            r = r << 8 | (addr[a] & 0xFF);
        }

        return r;
    }

    public final long maskedAddress(InetAddress i) {
        if (i instanceof Inet4Address) {
            return (addressToInt(i) & (int) mask);
        } else {
            return (addressToLong(i) & mask);
        }
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof SubnetMatcher)) {
            return false;
        }

        final SubnetMatcher k = (SubnetMatcher) other;
        // address and mask are not compared, so two matchers with the same network values and
        // prefixLength are equal even if their masks differ.
        return k.networkV4 == networkV4 && k.networkV6 == networkV6 && k.prefixLength == prefixLength;
    }

    @Override
    public int hashCode() {
        return Objects.hash(networkV4, networkV6, prefixLength);
    }

    @Override
    public String toString() {
        return address.getHostAddress() + "/" + prefixLength;
    }
}
