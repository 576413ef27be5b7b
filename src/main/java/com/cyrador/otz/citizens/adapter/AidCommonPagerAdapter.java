package com.cyrador.otz.citizens.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Serves a fixed array of fragments, one per title. Count comes from titles, so tabFrames needs at
 * least as many entries as titles.
 */
public class AidCommonPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Fragment[] tabFrames;

    public AidCommonPagerAdapter(FragmentManager fm, String[] titles, Fragment[] tabFrames) {
        super(fm);
        this.titles = titles;
        this.tabFrames = tabFrames;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFrames[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    // A random id on every call keeps the pager from reusing cached fragments
    @Override
    public long getItemId(int position) {
        // Math.random() is in [0, 1), so a is in [1, 10) and the id is in [10,000,000,
        // 100,000,000). For example, 0.5 gives a = 5.5 and an id of 55,000,000.
        double a;
        a=Math.random()*9+1;
        long b=(long) (a*1e7);
        return b;
    }
}
