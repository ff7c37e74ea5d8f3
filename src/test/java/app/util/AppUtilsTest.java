/*
 * Robolectric tests of AppUtils helpers: intent path parsing, name and MIME checks, theme and
 * colour helpers, value checks, bit interleaving and named-curve lookup.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.*;
import android.net.Uri;
import android.view.*;
import android.widget.TextView;
import callbacks.ErrorTarget;
import com.google.android.material.textfield.TextInputLayout;
import iterators.ElementIterator;
import java.io.IOException;
import java.util.*;
import me.zhanghai.android.files.provider.common.ByteString;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import paths.*;
import spec.NamedCurveSpec;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    static final String X = "com.example.files.extra.PATH_URI", INIT = "android.provider.extra.INITIAL_URI",
            ABS = "org.openintents.extra.ABSOLUTE_PATH";

    static String path(Intent intent, boolean content) {
        return AppUtils.parseIntentPath(intent, content).toUri().toString();
    }

    @Test
    public void intentPaths() {
        FilePath p = shared.SharedFunctions.pathOf("/a b");
        Intent i = new Intent().setData(Uri.parse("file:///d/./e")).putExtra(INIT, Uri.parse("file:///i"))
                .putExtra(ABS, "/x/../a");
        // The stored path extra wins over the data URI and the other extras.
        AppUtils.putPathExtra(i, p);
        assertEquals(p, AppUtils.parseIntentPath(i, false));
        i.putExtra(X, "a b:");
        // Once the extra holds the plain string instead, parsing falls back to the data URI,
        // normalized so "/./" disappears.
        assertEquals("file:///d/e", path(i, false));
        // Data with no scheme is read as a file path, and its trailing slash is dropped.
        assertEquals("file:///n", path(i.setData(Uri.parse("/n/")), false));
        i.setData(Uri.parse("content://h/c"));
        assertEquals("content://h/c", path(i, true));
        // With the content flag false, a content data URI is skipped in favour of the INIT extra.
        assertEquals("file:///i", path(i, false));
        // An http INIT value is skipped as well, so the ABS path is used, normalized from
        // "/x/../a" to "/a".
        assertEquals("file:///a", path(i.putExtra(INIT, Uri.parse("http://h/i")), false));
        i.removeExtra(ABS);
        // With no usable source left the result is null.
        assertNull(AppUtils.parseIntentPath(i, false));
        AppUtils.putPathListExtra(i, List.of(p));
        // The list extra is stored under the base key plus "_LIST", as a list of URIs.
        assertEquals(List.of(p.toUri()), i.getSerializableExtra(X + "_LIST"));
    }

    @Test
    public void names() {
        ByteString name = new ByteString(new byte[] {'a'});
        // A valid name is returned as the same instance; an empty name, one with a NUL byte and
        // one with '/' are rejected.
        assertSame(name, AppUtils.requireFileName(name));
        for (String bad : new String[] {"", "a\0", "a/"}) {
            assertThrows(IllegalArgumentException.class, () -> AppUtils.requireFileName(new ByteString(bad.getBytes())));
        }
        for (String s : new String[] {"application/atom+xml", "a/b+", "t/x;c=a+b"}) {
            assertSame(s, AppUtils.requireMimeType(s));
            // Valid types come back as the same instance; validMimeTypeOrNull returns null for
            // invalid ones, while requireMimeType throws.
            assertSame(s, AppUtils.validMimeTypeOrNull(s));
        }
        for (String s : new String[] {"/plain", "text", "text/;x", "a/+x", "a/b+;x"}) {
            assertNull(s, AppUtils.validMimeTypeOrNull(s));
        }
        assertThrows(IllegalArgumentException.class, () -> AppUtils.requireMimeType("text"));
    }

    @Test
    public void themeAndViews() {
        Context c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
        int accent = android.R.attr.colorAccent, none = android.R.attr.textSize;
        assertEquals(0xff008577, AppUtils.getThemeAttrOrDefault(c, accent, 5));
        // textSize isn't a colour in this theme, so the default 5 comes back.
        assertEquals(5, AppUtils.getThemeAttrOrDefault(c, none, 5));
        TextView view = new TextView(c);
        assertEquals(0xff008577, AppUtils.resolveThemeAttr(view, accent));
        String message = assertThrows(IllegalArgumentException.class, () -> AppUtils.resolveThemeAttr(view, none))
                .getMessage();
        // The error message names both the view class and the attribute.
        assertTrue(message, message.contains("android.widget.TextView") && message.contains("textSize"));
        // White at 0.3 alpha over opaque black: 0.3 × 255 = 76.5, stored as 0x4d = 77 in each
        // channel, with alpha staying 0xff.
        assertEquals(0xff4d4d4d, AppUtils.compositeWithAlpha(0xff000000, -1, 0.3f));
        // Over a fully transparent colour, the overlay keeps its own colour with alpha 0x4d.
        assertEquals(0x4dffffff, AppUtils.compositeWithAlpha(0, -1, 0.3f));
        // Alpha 0xc8 = 200 scaled by 128 gives 0x64 = 100; the colour bits stay.
        assertEquals(0x64123456, AppUtils.scaleAlpha(0xc8123456, 128));
        TextInputLayout layout = new TextInputLayout(c);
        AppUtils.watchTextInput(view, layout);
        layout.setError("bad");
        view.setText("x");
        // Editing the text clears the layout's error.
        assertNull(layout.getError());
    }

    @Test
    public void checksAndErrors() {
        // Sets the static instance and uses it through the ValueChecker type.
        ValueChecker checker = AppUtils.instance = new AppUtils();
        assertEquals(1, checker.validate("v", null));
        assertEquals(1, checker.validateWith("v", new reporting.Reporter() {}));
        assertThrows(NullPointerException.class, () -> checker.validate(null, null));
        assertThrows(NullPointerException.class, () -> checker.validateWith("v", null));
        IOException e = new IOException();
        // A non-null exception argument is thrown as the same instance.
        assertSame(e, assertThrows(IOException.class, () -> checker.validate("v", e)));
        List<Object> calls = new ArrayList<>();
        AppUtils.reportError(e, new ErrorTarget(calls::add), new ErrorTarget(t -> calls.add(2)));
        // The exception goes to both targets, in argument order.
        assertEquals(List.of(e, 2), calls);
    }

    @Test
    public void bitsAndArrays() {
        long[] t = new long[4];
        AppUtils.expandBitsToEven(new long[] {9, 0xffffffffL, 1L << 32 | 2}, 1, 2, t, 0);
        // Source words 1 and 2 each become two longs: the low 32 bits are spread to even
        // positions, then the high 32 bits. 0xffffffff gives 0x5555555555555555 and 0; 1<<32|2
        // gives 4 and 1.
        assertArrayEquals(new long[] {0x5555555555555555L, 0, 4, 1}, t);
        AppUtils.expandBitsToOdd(1L << 32 | 2, t, 1);
        assertArrayEquals(new long[] {0x5555555555555555L, 2, 8, 1}, t);
        // Bit i moves to bit 2i: 0x10002 has bits 1 and 16, which become bits 2 and 32.
        assertEquals(1L << 32 | 4, AppUtils.expandIntBits(0x10002));
        long v = 0x0123456789abcdefL;
        AppUtils.expandBitsToEven(new long[] {v}, 0, 1, t, 0);
        // Putting the two halves' even-spread bits side by side, the high half shifted onto the
        // odd positions, and unshuffling returns v.
        assertEquals(v, AppUtils.unshuffleBits(t[0] | t[1] << 1));
        int[] a = {1, 2};
        assertTrue(AppUtils.constantTimeEquals(a, AppUtils.copyIntArray(a)));
        assertFalse(AppUtils.constantTimeEquals(a, new int[] {0, 2}));
        // Arrays that differ in a value or in length compare unequal.
        assertFalse(AppUtils.constantTimeEquals(a, new int[] {1}));
        ElementIterator<Integer> it = new ElementIterator<Integer>() {
            int i;
            public boolean hasNextElement() { return i < 2; }
            public Integer next() { return i++; }
        };
        assertEquals(List.of(0, 1), AppUtils.toArrayList(it));
    }

    @Test
    public void namedCurves() {
        NamedCurveSpec byName = AppUtils.getNamedCurveSpec("secp256r1");
        // Looked up by OID, the spec keeps the OID as its name, yet it has the same order and
        // generator as the secp256r1 spec.
        NamedCurveSpec byOid = AppUtils.getNamedCurveSpec("1.2.840.10045.3.1.7");
        assertEquals("secp256r1", byName.getName());
        assertEquals("1.2.840.10045.3.1.7", byOid.getName());
        assertEquals(ECNamedCurveTable.getByName("secp256r1").getN(), byOid.getN());
        assertEquals(byName.getG(), byOid.getG());
        // Unknown OIDs and names give null.
        assertNull(AppUtils.getNamedCurveSpec("1.2.3"));
        assertNull(AppUtils.getNamedCurveSpec("nope"));
    }
}
