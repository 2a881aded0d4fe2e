/*
 * Picks a camera preview size. It sorts the supported sizes by width and keeps those between 720
 * and 1920 wide whose ratio is within 0.2 of 16:9. From those it prefers 1280x720, then other
 * 1280-wide sizes, then the size whose ratio is closest to the requested one. When no size passes
 * the filter, it falls back to the size whose area is closest to 1280*720 = 921600 pixels. One
 * shared instance holds the comparator used for the sort.
 */
package com.drarivia.yz365.utils;

import android.hardware.Camera;
import android.hardware.Camera.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相机预览大小选择器
 */

public class CameraSizeSelector {
    /**
     * Created lazily by getInstance, without any locking.
     */
    private static CameraSizeSelector instance;
    private SizeComparator sizeComparator = new SizeComparator();

    private CameraSizeSelector() {
    }

    public static CameraSizeSelector getInstance() {
        if (instance == null) {
            instance = new CameraSizeSelector();
        }
        return instance;
    }

    /**
     * 选择最适合的预览尺寸
     *
     * @param sizes       预览尺寸列表
     * @param aspectRatio 期望的宽高比
     * @param maxpixels   未使用
     * @return: android.hardware.Camera.Size，找不到时为null
     */
    public Size selectPreviewSize(List<Size> sizes, float aspectRatio, int maxpixels) {
        //按宽度排序
        Collections.sort(sizes, sizeComparator);
        //过滤长宽比不对的情况
        List<Camera.Size> filterList = filterByAspectRatio(sizes);
        // The sort above reorders the caller's own list, so every later scan, and every tie,
        // resolves to the narrowest size first. The list must not be empty, since get(0) throws on
        // an empty list.
        if (filterList.size() == 0) {
            // The first pass finds the smallest area distance and the second returns the first
            // size with it. For example, with 1024x768 (786432, distance 135168) and 640x480
            // (307200, distance 614400), both failing the filter, 1024x768 is returned.
            long minDiff = Math.abs(921600 - sizes.get(0).height * sizes.get(0).width);
            //取出面积最接近1280*720的尺寸
            for (Size size : sizes) {
                if (Math.abs(921600 - size.width * size.height) < minDiff)
                    minDiff = Math.abs(921600 - size.width * size.height);
            }
            for (Size size : sizes) {
                if (Math.abs(921600 - size.width * size.height) == minDiff)
                    return size;
            }
            return sizes.get(0);
        }
        // minDiff is capped at 0.2 and ignores 1280-wide sizes, just as the last loop skips them.
        float minDiff = minAspectDiff(filterList, aspectRatio);
        for (Size size : filterList) {
            if (size.width == 1280 && size.height == 720)
                return size;
        }
        // Next, any 1280-wide size within 0.2 of the requested ratio wins, taking the first one in
        // list order.
        for (Size size : filterList) {
            if (size.width == 1280) {
                if (size.height == 720)
                    return size;
                float currentDiff = Math.abs(aspectRatio - (float) size.width / size.height);
                if (currentDiff < 0.2f) {
                    return size;
                }
            }
        }

        // Otherwise the narrowest filtered size with the closest ratio to the requested one is taken.
        for (Size size : filterList) {
            // Example: with a requested ratio of 1.7778 and filtered non-1280 sizes 800x480 (diff
            // 0.111) and 1920x1080 (diff 0), minDiff is 0. So 1920x1080 is returned even though
            // 800x480 comes first.
            if (size.width != 1280 && isAspectMatch(size, aspectRatio, minDiff))
                return size;
        }

        // Returns null when the filter kept sizes but none is within 0.2 of the requested ratio.
        // Callers must handle null.
        return null;
    }


    /**
     * 过滤长宽比不对的情况
     *
     * @param sizes 原始尺寸
     * @return: java.util.List<android.hardware.Camera.Size>
     */
    public List<Size> filterByAspectRatio(List<Size> sizes) {
        List<Size> filterList = new ArrayList<>();

        for (Size size : sizes) {
            //宽度在720到1920之间，且长宽比接近16:9
            float aspectRatio = (float) size.width / (float) size.height;
            if (size.width < 720 || size.width > 1920) {
                continue;
            }
            // 1.7777778 is 16/9, so 800x480 (1.667) is kept and 1280x960 (1.333) is dropped.
            if (Math.abs(1.7777778f - aspectRatio) < 0.20000f) {
                filterList.add(size);
            }
        }
        return filterList;
    }

    /**
     * Returns the smallest absolute ratio difference among sizes not 1280 wide, capped at 0.2. An
     * empty list, or one holding only 1280-wide sizes, yields 0.2.
     */
    public float minAspectDiff(List<Size> sizes, float inAspectRatio) {
        List<Size> ListSizeNew = new ArrayList<Size>();
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).width != 1280)
                ListSizeNew.add(sizes.get(i));
        }
        float minDiff = 0.2f;
        for (Size size : ListSizeNew) {
            float curAspectRatio = (float) size.width / (float) size.height - inAspectRatio;
            if (minDiff > Math.abs(curAspectRatio))
                minDiff = Math.abs(curAspectRatio);
        }

        return minDiff;
    }


    /**
     * 判断某个尺寸的长宽比与给定长宽比之差是否不超过condition
     */
    public boolean isAspectMatch(Camera.Size size, float inAspectRatio, float condition) {
        // The bound is inclusive, so a size whose difference equals condition still matches.
        return Math.abs((float) size.width / (float) size.height - inAspectRatio) <= condition;
    }

    /**
     * 相机支持的预览尺寸比较器
     */
    public class SizeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            // This is a raw Comparator, so any element that is not a Camera.Size throws
            // ClassCastException here.
            return compareWidth((Size) lhs, (Size) rhs);
        }

        public int compareWidth(Size size1, Size size2) {
            // Equal widths compare as 0, and Collections.sort is stable, so such sizes keep their
            // input order.
            if (size1.width == size2.width) {
                return 0;
            }
            return size1.width > size2.width ? 1 : -1;
        }
    }
}
