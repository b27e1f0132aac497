/*
 * Hosts a ViewPager inside this RelativeLayout, inflated from a layout resource, with a row of dot
 * icons marking the selected page. setData stores the activity and page list, builds an
 * AdPagerAdapter from this view and attaches it. Only with two or more pages does it queue message
 * 0 on the AutoScrollHandler three seconds later and draw the dots. Each page selection rebuilds
 * the dot row, and stopAutoScroll drops pending message 0.
 */
package com.belsaren.youngutil.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belsaren.youngutil.DrawableIds;
import com.belsaren.youngutil.LayoutIds;
import com.belsaren.youngutil.ViewIds;

import java.util.List;

public class AdViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {   
    Activity activity;
    int currentPage = 0;
    int pageCount = 0;
    ViewPager viewPager = null;
    LinearLayout indexContainer = null;
    List pages = null;
    /**
     * Built around this view; message 0 is the one setData queues and stopAutoScroll removes.
     */
    Handler handler = new AutoScrollHandler(this);
    
    public AdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater.from(context).inflate(LayoutIds.ui_layout_ad_viewpager, this);
        viewPager = (ViewPager) findViewById(ViewIds.ad_viewpager);
        indexContainer = (LinearLayout) findViewById(ViewIds.ad_viewpager_index);
        
        viewPager
            .setOnPageChangeListener(this);
    }
    
    private void setIndex(int index)
    {
        // Clearing first makes each call rebuild the row, so dots do not pile up on every page
        // change; for 3 pages and index 1 the row reads dark, white, dark.
        indexContainer.removeAllViews();
        
        for (int i = 0; i < pages.size(); i++) {
            ImageView indexIcon = new ImageView(getContext());
            if (i == index) {
                indexIcon.setImageResource(DrawableIds.icon_white_dot);
            }else {
                indexIcon.setImageResource(DrawableIds.icon_dark_dot);
            }
            LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 10-pixel gap after every dot, the last one included.
            dotParam.rightMargin = 10;
            indexContainer.addView(indexIcon, dotParam);
        }
    }
    
    public void stopAutoScroll()
    {
        // Removes only queued messages whose what is 0.
        handler.removeMessages(0);
    }
    
    @Override
    public void onPageSelected(int position) {
        // Reached through the listener this view registered on the ViewPager in its constructor.
        setIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }
    
    public void setData(Activity activity, List pages)
    {
        this.activity = activity;
        this.pages = pages;
        
        if (this.pages != null
                && this.pages.size() > 0) {
            // Set only for a non-empty list; a null or empty list leaves the previous count and
            // adapter in place.
            pageCount = this.pages.size();
            // 初始化数据
            AdPagerAdapter pagerAdapter = new AdPagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);
            
            // A single page gets neither auto-scroll nor dots.
            if (this.pages.size() > 1) {
                // 启动自动滚动
                handler.sendEmptyMessageDelayed(0, 3 * 1000);
            
                // 初始化索引
                setIndex(0);
            }
        }
    }
}
