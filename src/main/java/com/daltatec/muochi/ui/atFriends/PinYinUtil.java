package com.daltatec.muochi.ui.atFriends;

import android.icu.text.Transliterator;

/** Spells a name in lower-case pinyin, for sorting and grouping names by their first letter. */
public class PinYinUtil {
    private static Transliterator transliterator;

    public static synchronized String getPinYin(String name) {
        if (name == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(name).replace(" ", "");
    }
}
