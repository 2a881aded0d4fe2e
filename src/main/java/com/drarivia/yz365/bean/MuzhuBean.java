/*
 * Pairs a list of StateBean flags with a list of NewCowBean.DataBean items, and nests StateBean,
 * which holds two int flags. Both lists are stored by reference exactly as passed to the
 * constructor or setters, so changes the caller makes to those lists show through this bean.
 */
package com.drarivia.yz365.bean;

import java.util.List;

public class MuzhuBean {

    private List<StateBean> stateList;
    private List<NewCowBean.DataBean> list;
    public MuzhuBean(List<StateBean> stateList, List<NewCowBean.DataBean> list) {
        this.stateList = stateList;
        this.list = list;
    }

    /**
     * Leaves both lists null, so getStateList and getList return null until their setters are
     * called.
     */
    public MuzhuBean() {
    }

    public List<StateBean> getStateList() {
        return stateList;
    }

    public void setStateList(List<StateBean> stateList) {
        this.stateList = stateList;
    }

    public List<NewCowBean.DataBean> getList() {
        return list;
    }

    public void setList(List<NewCowBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Builds its text from each list's own toString. A null list prints as "null", and the
        // elements print through their own toString methods.
        return "MuzhuBean{" +
                "stateList=" + stateList +
                ", list=" + list +
                '}';
    }

    /**
     * Holds isChanged and isComplete as ints that start at 0. Nothing restricts them to 0 or 1.
     */
    public static class StateBean {

        private int isChanged;
        private int isComplete;

        public int getIsChanged() {
            return isChanged;
        }

        public void setIsChanged(int isChanged) {
            this.isChanged = isChanged;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        @Override
        public String toString() {
            // The label in the text is "State", not the class name StateBean.
            return "State{" +
                    "isChanged=" + isChanged +
                    ", isComplete=" + isComplete +
                    '}';
        }
    }
}
