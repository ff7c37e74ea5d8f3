// Stand-in for the UI library's shared list of names.
package ui;

import java.util.ArrayList;
import java.util.List;

public final class NameLists {
    public static final List<String> names = new ArrayList<>();

    private NameLists() {
    }
}
