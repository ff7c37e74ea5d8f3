package app.files;

import java8.nio.file.LinkOption;

import kotlin.jvm.internal.Intrinsics;

public final class LinkOptionsKt {

    /**
     * Links are followed unless NOFOLLOW_LINKS (ordinal 0) is given; repeating it changes nothing.
     * Any other option throws UnsupportedOperationException.
     */
    public static final FollowLinks toFlags(final LinkOption[] options) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        var followLinks = true;
        for (final var it : options) {
            // only the first option kind is supported
            switch (it.ordinal()) {
            case 0:
                followLinks = false;
                break;
            default:
                throw new UnsupportedOperationException(it.toString());
            }
        }
        return new FollowLinks(followLinks);
    }

}
