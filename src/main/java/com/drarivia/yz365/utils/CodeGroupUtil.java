/*
 * Splits codes into groups keyed by a fixed-length head, in first-seen order, each holding the
 * tails as OneCodeBean entries; flattenGroups joins them back. All public grouping methods share
 * one helper that differs only in split length and in whether index 7 of the key is masked.
 */
package com.drarivia.yz365.utils;

import com.drarivia.yz365.bean.OneCodeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 耳标号分组: 组名为前12位, 组内项(CodeInfo)为其余部分; 组名+CodeInfo即完整耳标号
 */
public class CodeGroupUtil {
    public static boolean isWholeNumber(double value) {
        // NaN fails the equality and infinities are excluded, so only finite whole values pass.
        return value == Math.rint(value) && !Double.isInfinite(value);
    }

    private static Map<String, ArrayList<OneCodeBean>> group(List<String> codes, int split, boolean maskIndex7) {
        Map<String, ArrayList<OneCodeBean>> groups = new LinkedHashMap<>();
        for (String code : codes) {
            code = code.trim();
            // A code shorter than split becomes a whole key with an empty tail. With split 12,
            // "123456789012345" becomes key "123456789012" and tail "345".
            int at = Math.min(split, code.length());
            String key = code.substring(0, at);
            if (maskIndex7 && key.length() > 7) {
                // "1234567A9012" becomes "1234567*9012", so flattening a masked group yields codes
                // with * at index 7.
                key = key.substring(0, 7) + "*" + key.substring(8);
            }
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<OneCodeBean>());
            }
            // Duplicate codes are kept as separate entries.
            groups.get(key).add(new OneCodeBean(code.substring(at), false));
        }
        return groups;
    }

    public static Map<String, ArrayList<OneCodeBean>> group(List<String> codes) {
        return group(codes, 12, false);
    }

    public static Map<String, ArrayList<OneCodeBean>> groupByCode(List<String> codes) {
        return group(codes, 12, false);
    }

    // Codes that differ only at index 7 share a group.
    public static Map<String, ArrayList<OneCodeBean>> groupByMaskedCode(List<String> codes) {
        return group(codes, 12, true);
    }

    // Sow codes are grouped by their first 7 characters.
    public static Map<String, ArrayList<OneCodeBean>> groupSow(List<String> codes) {
        return group(codes, 7, false);
    }

    public static ArrayList<String> flattenGroups(Map<String, ArrayList<OneCodeBean>> groups) {
        ArrayList<String> codes = new ArrayList<>();
        for (Map.Entry<String, ArrayList<OneCodeBean>> e : groups.entrySet()) {
            for (OneCodeBean bean : e.getValue()) {
                codes.add(e.getKey() + bean.CodeInfo);
            }
        }
        return codes;
    }

    public static List<String> toCodeList(Map<String, ArrayList<OneCodeBean>> groups) {
        return flattenGroups(groups);
    }
}
