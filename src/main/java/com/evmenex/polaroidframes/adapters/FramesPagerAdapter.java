/*
 * Supplies one FramesFrag page per folder path in folders, in array order, so the pager has
 * exactly folders.length pages.
 */
package com.evmenex.polaroidframes.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evmenex.polaroidframes.fragments.FramesFrag;

public class FramesPagerAdapter extends FragmentPagerAdapter {

    String[] folders;

    public FramesPagerAdapter(@NonNull FragmentManager fm, String[] folders) {
        super(fm);
        this.folders = folders;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for this
        // page yet.
        return FramesFrag.newInstance(folders[position]);
    }

    @Override
    public int getCount() {
        return folders.length;
    }

}
