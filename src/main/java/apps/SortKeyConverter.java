/*
 * Builds sort keys from labels with one shared ICU transliterator.
 */
package apps;

import android.icu.text.Transliterator;

/** Spells a label in Latin letters (Chinese as pinyin) so that it sorts among Latin labels. */
public final class SortKeyConverter {
    private static SortKeyConverter instance;
    /**
     * Han-Latin turns Chinese characters into pinyin and Latin-ASCII then drops the accents, so 北京
     * becomes bei jing.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized SortKeyConverter getInstance() {
        if (instance == null) {
            instance = new SortKeyConverter();
        }
        return instance;
    }

    public String toSortKey(String label) {
        return transliterator.transliterate(label);
    }
}
