package com.daltatec.muochi.utils;

/**
 * Writes a number in Chinese numerals, e.g. 3 as 三, 12 as 十二, 105 as 一百零五.
 */
public class ChineseNumerals {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /** For 0 to 9999. */
    public static String toChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        String digits = String.valueOf(number);
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero && out.length() > 0) {
                out.append(DIGITS[0]);
            }
            zero = false;
            // 10 to 19 read 十, 十一 ... rather than 一十.
            if (!(d == 1 && unit == 1 && out.length() == 0)) {
                out.append(DIGITS[d]);
            }
            out.append(UNITS[unit]);
        }
        return out.toString();
    }
}
