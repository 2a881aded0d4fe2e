/*
 * Serves a list of fragments to a ViewPager: page i is the list's i-th fragment, and the page
 * count is the list size.
 */
package com.drarivia.yz365.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyPageAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so the caller's list decides the pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
