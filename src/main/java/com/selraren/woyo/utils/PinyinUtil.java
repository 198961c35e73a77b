/*
 * Derives the index letter that groups a friend in an A–Z list. It reads the first character of
 * the displayed name and maps a Chinese character to its first upper-case pinyin reading without
 * tone. Only A–Z is kept, and the result is written back into the bean.
 */
package com.selraren.woyo.utils;

import android.text.TextUtils;

import com.selraren.woyo.bean.FriendBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
    /**
     * Sets pinyinFirst to the upper-case first pinyin letter of the shown name (the remark, else the
     * phone), or "#" when that is not a letter A–Z (digits, symbols, empty name).
     */
    public static void setPinyinFirst(FriendBean bean) {
        String name = !TextUtils.isEmpty(bean.getFriendNick()) ? bean.getFriendNick() : bean.getFriendPhone();
        String first = "#";
        if (!TextUtils.isEmpty(name)) {
            char c = name.charAt(0);
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            try {
                // Null for a character that is not Chinese.
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                    // A character with several readings yields several strings, and only the first
                    // is used: "张" gives "ZHANG" and then 'Z'.
                    c = pinyin[0].charAt(0);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // This step also handles Latin names: "bob" gives 'B'. A digit or 'é' stays outside
            // A–Z, so the result remains "#".
            c = Character.toUpperCase(c);
            if (c >= 'A' && c <= 'Z') {
                first = String.valueOf(c);
            }
        }
        bean.setPinyinFirst(first);
    }
}
