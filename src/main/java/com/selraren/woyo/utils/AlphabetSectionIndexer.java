package com.selraren.woyo.utils;

import com.selraren.woyo.bean.FriendBean;

import java.util.List;

/**
 * Sections of a friend list sorted by pinyinFirst: a section is the letter's char code, so each
 * letter ("A".."Z", "#") is one section.
 */
public class AlphabetSectionIndexer {
    /**
     * The list is held by reference, not copied, so later changes to the caller's list change what
     * both methods return.
     */
    private List<FriendBean> list;

    public AlphabetSectionIndexer(List<FriendBean> list) {
        this.list = list;
    }

    public int getSectionForPosition(int position) {
        // The section is the first char of pinyinFirst as an int; for example, "B" gives 66. An
        // empty pinyinFirst throws StringIndexOutOfBoundsException.
        return list.get(position).getPinyinFirst().charAt(0);
    }

    /**
     * The first position of the section, or -1 when no friend has that letter.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPinyinFirst().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
