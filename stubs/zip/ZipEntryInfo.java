// Stand-in for the zip reader's parameters of an imploded entry.
package zip;

public final class ZipEntryInfo {

    public final int dictionarySize;
    public final int shannonFanoTrees;

    public ZipEntryInfo(final int dictionarySize, final int shannonFanoTrees) {
        this.dictionarySize = dictionarySize;
        this.shannonFanoTrees = shannonFanoTrees;
    }
}
