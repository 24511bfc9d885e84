/*
 * Shows a three-page help pager with a circle indicator under it. Each page is a MyFragment whose
 * "drawableid" argument is the page position.
 */
package com.ixronex.mirror.cam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cyrarex.MyFragment;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The help pager: three MyFragment pages ("drawableid" 0, 1, 2) with a circle indicator.
 */
public class HelpActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		ViewPager pager = (ViewPager) findViewById(R.id.helpPager);
		pager.setAdapter(new HelpPagerAdapter(getSupportFragmentManager()));
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.helpIndicator);
		// CirclePageIndicator.setViewPager needs the pager to have its adapter already, so this
		// call must come after setAdapter.
		indicator.setViewPager(pager);
	}

	static class HelpPagerAdapter extends FragmentPagerAdapter {

		HelpPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			MyFragment fragment = new MyFragment();
			Bundle args = new Bundle();
			// The position goes in the arguments bundle, which the fragment keeps when the system
			// recreates it.
			args.putInt("drawableid", position);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}
	}
}
