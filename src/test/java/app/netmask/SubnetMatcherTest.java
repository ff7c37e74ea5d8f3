/*
 * Sets SubnetMatcher's fields directly, IPv4 and then IPv6, and checks which addresses fall
 * inside.
 */
package app.netmask;

import static org.junit.Assert.*;

import java.net.InetAddress;
import org.junit.Test;

public class SubnetMatcherTest {
    @Test public void matchesAddressesInsideTheSubnet() throws Exception {
        SubnetMatcher m = new SubnetMatcher();
        m.address = InetAddress.getByName("192.168.4.0");
        m.prefixLength = 22;
        m.mask = 0xFFFFFC00L;
        m.networkV4 = m.addressToInt(m.address);
        assertTrue(m.matches(InetAddress.getByName("192.168.7.255")));
        assertFalse(m.matches(InetAddress.getByName("192.168.8.1")));
        assertTrue(m.matches(InetAddress.getByName("0.0.0.0")));
        m.address = InetAddress.getByName("2001:db8:1::");
        m.prefixLength = 48;
        // Forty-eight set bits, matching prefixLength: 2001:db8:1:5::1 shares the first three
        // groups, while 2001:db8:2:: differs in the third.
        m.mask = 0xFFFFFFFFFFFF0000L;
        m.networkV6 = m.addressToLong(m.address);
        assertTrue(m.matches(InetAddress.getByName("2001:db8:1:5::1")));
        assertFalse(m.matches(InetAddress.getByName("2001:db8:2::1")));
    }
}
