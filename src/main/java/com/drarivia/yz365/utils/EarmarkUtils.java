/*
 * Expands earmark packs into single numbers, intersects number lists, and compresses sorted
 * numbers back into start-end-count ranges.
 */
package com.drarivia.yz365.utils;

import com.drarivia.yz365.bean.immunity.EarmarkLeastInfo;
import com.drarivia.yz365.bean.immunity.EarmarkPackUpLeastInfo;
import com.drarivia.yz365.bean.immunity.EarmarkUpLastInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 耳标包展开、交集与连号区间
 */
public class EarmarkUtils {
    // Every earmark number in the pack's parts, min to max inclusive.
    public static List<Long> collectEarmarks(EarmarkPackUpLeastInfo pack) {
        List<Long> earmarks = new ArrayList<>();
        // A pack without parts yields an empty list, and a part whose min exceeds its max adds
        // nothing.
        if (pack.getEarmarkPart() != null) {
            for (EarmarkLeastInfo part : pack.getEarmarkPart()) {
                for (long e = part.getMinEarmark(); e <= part.getMaxEarmark(); e++) {
                    earmarks.add(e);
                }
            }
        }
        return earmarks;
    }

    public static List<Long> intersect(List<Long> a, List<Long> b) {
        // Keeps a's order and duplicates, dropping values absent from b.
        List<Long> result = new ArrayList<>(a);
        result.retainAll(b);
        return result;
    }

    // Consecutive numbers become one range; sow earmarks stay one range each.
    public static List<EarmarkUpLastInfo> buildRanges(List<Long> earmarks, boolean isSow) {
        List<Long> sorted = new ArrayList<>(earmarks);
        Collections.sort(sorted);
        List<EarmarkUpLastInfo> ranges = new ArrayList<>();
        for (int i = 0; i < sorted.size(); ) {
            int j = i;
            // Adding 1 unboxes to long, so values compare numerically. [5, 3, 4, 9] becomes (3, 5,
            // 3) and (9, 9, 1), while a repeated 4 gives two (4, 4, 1) ranges.
            while (!isSow && j + 1 < sorted.size() && sorted.get(j + 1) == sorted.get(j) + 1) {
                j++;
            }
            ranges.add(new EarmarkUpLastInfo(String.valueOf(sorted.get(i)), String.valueOf(sorted.get(j)), j - i + 1));
            i = j + 1;
        }
        return ranges;
    }
}
