/*
 * Getter-only holder for the recognition reply. The pig count is objs.size(), and objs is null if
 * it was never set.
 */
package com.drarivia.yz365.bean;

import java.util.List;

/** Reply of AIOcrPig (no envelope): one object per recognised pig, center = [x, y]. */
public class AIOrcImageBean {
    private List<ObjsBean> objs;

    public List<ObjsBean> getObjs() {
        return objs;
    }

    public static class ObjsBean {
        private List<Integer> center;

        /**
         * Holds the two coordinates in the order the existing doc gives.
         */
        public List<Integer> getCenter() {
            return center;
        }
    }
}
