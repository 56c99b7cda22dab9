/*
 * Shows the ranking tab: the layout is inflated once and reused, titled and scaled, and the tabs
 * are built in a posted initTabs call. initTabs creates three RankSecondFragment pages with
 * "order" arguments 0, 1 and 2, puts them in a MainPagerAdapter on the activity's support
 * FragmentManager, and links the pager to the tab indicator. Tab titles come from the
 * rank_tab_names string split on "|", and a TabPageListener records each page selection. selectTab
 * lets callers switch pages once the pager exists.
 */
package com.selvatix.video.minecraft.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvatix.video.minecraft.ui.a.MainPagerAdapter;
import com.selvatix.video.minecraft.ui.widget.HsTabPagerIndicatorNoicon;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking page
 */
public class RankFragment extends BaseFragment {

	private HsTabPagerIndicatorNoicon tabIndicator;
	private ViewPager viewPager;

	private MainPagerAdapter pagerAdapter;
	private List<Fragment> pages;

	/**
	 * Reused across view destruction, so the tabs and pages are built from the same hierarchy each
	 * time.
	 */
	private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The cached view is detached from its old parent so it can be added to the next
        // container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_rank_page, null);
		}
        TextView tvTitleText = (TextView) rootView.findViewById(R.id.title_text);
        tvTitleText.setText(R.string.Ranking);
        adjustTitleBarAndText(rootView, tvTitleText);
		ScreenAdapter.scaleViewHierarchy(rootView);

		// The tabs are built once this view is in place: the support ViewPager measures a page as
		// it adds it, and a pager already set up inside that page would run the fragment
		// transactions again from within the outer ones ("Recursive entry to
		// executePendingTransactions").
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				initTabs();
			}
		});
		return rootView;
	}

	private void initTabs() {
		// find views
		viewPager = (ViewPager) rootView.findViewById(R.id.rank_viewpager);
		tabIndicator = (HsTabPagerIndicatorNoicon) rootView
				.findViewById(R.id.rank_pager_indicator);
		tabIndicator.setTextColorSelect(getResources().getColor(
                R.color.theme_color));
		tabIndicator.setTextColor(getResources().getColor(R.color.kyx_555555));
		// The bar is escaped because split takes a regex; piece i becomes the title of tab i, in
		// line with the three pages below.
		String[] titles = getResources().getString(R.string.rank_tab_names)
				.split("\\|");
		tabIndicator.setTabTitles(titles);

		// create fragments
		RankSecondFragment fragment0 = new RankSecondFragment();
		// Each page gets its index under the "order" key: page 0 gets 0, page 1 gets 1, page 2
		// gets 2.
		fragment0.setArguments(orderArgs(0));
		RankSecondFragment fragment1 = new RankSecondFragment();
		fragment1.setArguments(orderArgs(1));
		RankSecondFragment fragment2 = new RankSecondFragment();
		fragment2.setArguments(orderArgs(2));
		pages = new ArrayList<Fragment>();
		pages.add(fragment0);
		pages.add(fragment1);
		pages.add(fragment2);

		// bind tab pages to viewPager
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		pagerAdapter = new MainPagerAdapter(fragmentManager, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
        // A limit of 4 is more than the two neighbours three pages can have, so all three pages
        // are kept once created.
        viewPager.setOffscreenPageLimit(4);

		// The indicator gets the listener before it is bound to the pager, so TabPageListener sees
		// selections from the start.
		tabIndicator.setPageChangeListener(new TabPageListener(this));
        tabIndicator.setViewPager(viewPager);
	}

	private Bundle orderArgs(int index){
		Bundle args = new Bundle();
		args.putInt("order", index);
		return args;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    public void selectTab(int index) {
        // viewPager is null until the posted initTabs has run, so earlier calls do nothing, and
        // selecting the current page again is skipped.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }
}
