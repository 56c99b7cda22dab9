/*
 * Serves a fixed list of fragments to a ViewPager, returning each one by position from the list
 * given to the constructor.
 */
package com.selvatix.video.minecraft.ui.a;

import android.view.ViewGroup;

import java.util.List;

public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<android.support.v4.app.Fragment> pages;

    public MainPagerAdapter(android.support.v4.app.FragmentManager fm, List<android.support.v4.app.Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return pages.get(position);
    }

    /**
     * The inherited result keeps every page at its position, so swapping fragments in the list
     * does not make the pager rebuild them.
     */
    @Override
    public int getItemPosition(Object item) {
        return super.getItemPosition(item);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegating keeps the library's behaviour of detaching the fragment rather than removing
        // it, so it can be reattached when its page returns.
        super.destroyItem(container, position, object);
    }
}
