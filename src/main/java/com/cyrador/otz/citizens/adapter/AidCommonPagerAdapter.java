/*
 * Supplies a fixed set of fragments and their tab titles to a view pager, matched by array index.
 * The page count comes from titles, so tabFrames must hold at least as many fragments as there are
 * titles, or getItem goes out of bounds.
 */
package com.cyrador.otz.citizens.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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

    // The id stays the same for a position, so the pager finds the fragment it already added
    @Override
    public long getItemId(int position) {
        return position;
    }
}
