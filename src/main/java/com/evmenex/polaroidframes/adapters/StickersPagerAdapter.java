/*
 * Supplies one StickersFrag page per folder path in folders, in array order; the pager's page
 * count is folders.length.
 */
package com.evmenex.polaroidframes.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evmenex.polaroidframes.fragments.StickersFrag;

public class StickersPagerAdapter extends FragmentPagerAdapter {

    String[] folders;

    public StickersPagerAdapter(@NonNull FragmentManager fm, String[] folders) {
        super(fm);
        this.folders = folders;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for this
        // page yet.
        return StickersFrag.newInstance(folders[position]);
    }

    @Override
    public int getCount() {
        return folders.length;
    }

}
