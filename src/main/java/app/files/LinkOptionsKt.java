package app.files;

import g7.PathLinkOption;

import w9.Checks;

public final class LinkOptionsKt {

    /**
     * An empty array gives followLinks false, and repeating the ordinal-0 option changes nothing.
     * Any other option throws UnsupportedOperationException.
     */
    public static final FollowLinks toFlags(final PathLinkOption[] options) {
        Checks.checkNotNull(options, "<this>");
        var followLinks = false;
        for (final var it : options) {
            // only the first option kind is supported
            switch (it.ordinal()) {
            case 0:
                followLinks = true;
                break;
            default:
                throw new UnsupportedOperationException(it.toString());
            }
        }
        return new FollowLinks(followLinks);
    }

}
