/*
 * Supplies an AdViewPager's pages from the owner's fields: getCount reads owner.pageCount while
 * instantiateItem reads owner.pages, so the two must agree or a position past the list's end will
 * throw.
 */
package com.belsaren.youngutil.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsaren.youngutil.model.RecommendApp;

/**
 * One ImageView page per RecommendApp in owner.pages, showing its icon; a tap opens that app.
 */
class AdPagerAdapter extends PagerAdapter {

	final AdViewPager owner;

	AdPagerAdapter(AdViewPager owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.pageCount;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check is
		// enough.
		return v == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		RecommendApp app = (RecommendApp) owner.pages.get(position);
		ImageView page = new ImageView(owner.getContext());
		page.setScaleType(ImageView.ScaleType.CENTER_CROP);
		page.setImageResource(app.iconResId);
		page.setOnClickListener(new AdPageClickListener(owner, app));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
		container.removeView((View) obj);
	}
}
