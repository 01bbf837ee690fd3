package sections;

import java.util.ArrayList;
import java.util.List;

/** The sections of a list sorted by name: each first letter that starts an item, in order. */
public final class ScrubberIndexer {
    public final ArrayList<String> sections = new ArrayList<>();

    public ScrubberIndexer(List<? extends CharSequence> sortedNames) {
        for (CharSequence name : sortedNames) {
            String section = name.length() == 0 ? "#" : name.subSequence(0, 1).toString().toUpperCase();
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(section)) sections.add(section);
        }
    }
}
