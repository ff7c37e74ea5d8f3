package app.files;

/**
 * Built by LinkOptionsKt.toFlags; followLinks is false only if an option of ordinal 0 was given.
 */
public final class FollowLinks {

    public final boolean followLinks;

    public FollowLinks(final boolean followLinks) {
        this.followLinks = followLinks;
    }

}
