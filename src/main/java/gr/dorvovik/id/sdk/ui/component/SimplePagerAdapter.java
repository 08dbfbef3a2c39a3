/*
 * Serves a fixed list of fragments to a view pager, with the page count taken once from the list's
 * size at construction.
 */
package gr.dorvovik.id.sdk.ui.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public  class SimplePagerAdapter extends FragmentStatePagerAdapter {


    int mNumPages = 0;

    ArrayList<Fragment> mFragments = new ArrayList<>();

    public SimplePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
        // A null list leaves the count at 0, so the pager never asks for an item.
        if (fragments != null) {
            mNumPages = fragments.size();
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to getCount() minus 1.
        return mFragments.get(position);
    }


    @Override
    public int getCount() {
        return mNumPages;
    }

}
