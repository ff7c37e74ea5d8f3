package me.zhanghai.android.files.file;

public final class MimeType {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
