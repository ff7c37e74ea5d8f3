/*
 * Holds an immutable byte sequence.
 */
package me.zhanghai.android.files.provider.common;

public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        // Cloning means later writes to the caller's array never change this value.
        this.bytes = bytes.clone();
    }

    public boolean isNotEmpty() {
        return bytes.length != 0;
    }

    public boolean contains(byte value) {
        // Linear scan, false for an empty array.
        for (byte b : bytes) {
            if (b == value) {
                return true;
            }
        }
        return false;
    }
}
