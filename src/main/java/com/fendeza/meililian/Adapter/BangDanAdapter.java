/*
 * Hands the pager the fragment at each position from the list given at construction;
 * FragmentPagerAdapter asks for each one through getItem when it first needs that page.
 */
package com.fendeza.meililian.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments (the asset screen's account pages); the tab titles
 * are set on the TabLayout by the screen itself.
 */
public class BangDanAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public BangDanAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return list == null ? 0 : list.size();
    }
}
