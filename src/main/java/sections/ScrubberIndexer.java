/*
 * Collects each item's uppercased first character as a section once, with empty names giving "#",
 * then sorts them.
 */
package sections;

import java.util.ArrayList;
import java.util.List;

/** The sections of a list by name: each first letter that starts an item, once, in order. */
public final class ScrubberIndexer {
    public final ArrayList<String> sections = new ArrayList<>();

    public ScrubberIndexer(List<? extends CharSequence> sortedNames) {
        for (CharSequence name : sortedNames) {
            String section = name.length() == 0 ? "#" : name.subSequence(0, 1).toString().toUpperCase();
            // For "apple", "Banana", "avocado" and "" this gives A, B, #, which sorts to #, A, B
            // because # comes before letters.
            if (!sections.contains(section)) sections.add(section);
        }
        // A list arranged by hand still gets each letter once, A to Z.
        java.util.Collections.sort(sections);
    }
}
