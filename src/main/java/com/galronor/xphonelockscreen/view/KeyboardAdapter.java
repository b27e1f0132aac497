/*
 * Supplies a 12-cell grid of square keypad cells: positions 0 to 8 show digits 1 to 9, position 10
 * shows 0, and positions 9 and 11 are empty RelativeLayouts. Each digit cell carries its digit as
 * the view tag. When inflating or looking up the key text fails, getView falls back to a plain
 * white centered TextView with the same text and tag.
 */
package com.galronor.xphonelockscreen.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.xphonelockscreen.R;

class KeyboardAdapter extends BaseAdapter {

    /**
     * Pager
     */
    final ISevenPageCode page;
    /**
     * Side length in pixels, used for both the width and the height of every cell.
     */
    int itemSize;

    /**
     * constructor method.
     *
     */
    public KeyboardAdapter(ISevenPageCode page, int width) {
        this.page = page;
        itemSize = width;
    }

    /**
     * return the keys count.
     */
    @Override
    public int getCount() {
        return 12; // 10 digit keys and two blank cells.
    }

    @Override
    public Object getItem(int index) {
        return index;
    }

    /**
     * 
     * @param index
     *            the index of current key view.
     */
    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int location, View view, ViewGroup group) {
        View convertView = view;
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(page.getContext())
                        .inflate(R.layout.ui_layout_keyboard_item, null);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        itemSize, itemSize);
                convertView.setLayoutParams(params);
            }
            TextView keyItem = (TextView) convertView
                    .findViewById(R.id.keyboard_item_tv);
            // Example: location 4 shows "5" and is tagged 5.
            if (location < 9) {
                keyItem.setText(String.valueOf(location + 1));
                convertView.setTag(location + 1);
            } else if (location == 9 || location == 11) {
                // A fresh empty layout replaces the inflated cell, so these cells have no text and
                // no tag.
                convertView = new RelativeLayout(page.getContext());
            } else {
                keyItem.setText(String.valueOf(0));
                convertView.setTag(0);
            }
        } catch (Exception e) {
            // A recycled empty RelativeLayout has no keyboard_item_tv, so the lookup yields null
            // and execution also lands here; the cell is then rebuilt from scratch.
            e.printStackTrace();
            convertView = new TextView(page.getContext());
            // Blank positions get a bare TextView with no size and no text.
            if (location != 9 && location != 11) {
                ((TextView) convertView).setTextSize(25.0f);
                ((TextView) convertView).setTextColor(Color.WHITE);
                ((TextView) convertView).setGravity(Gravity.CENTER);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        itemSize, itemSize);
                convertView.setLayoutParams(params);
                if (location < 9) {
                    ((TextView) convertView).setText(String.valueOf(location + 1));
                    convertView.setTag(location + 1);
                } else {
                    ((TextView) convertView).setText(String.valueOf(0));
                    convertView.setTag(0);
                }
            }
        }
        return convertView;
    }
}
