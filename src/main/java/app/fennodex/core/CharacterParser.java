package app.fennodex.core;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin without tones, e.g. "张三" as "zhang san", so that names
 * can be sorted and indexed by letter; other text keeps its letters.
 */
public class CharacterParser {
    public static final CharacterParser instance = new CharacterParser();

    public final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public String convert(String text) {
        return transliterator.transliterate(text);
    }

    public String getSelling(String text) {
        return convert(text);
    }

    public String getSpelling(String text) {
        return convert(text);
    }

    public String toPinyin(String text) {
        return convert(text);
    }

    public String getPinyin(String text) {
        return convert(text);
    }
}
