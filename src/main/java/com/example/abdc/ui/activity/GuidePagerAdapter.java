/*
 * Pager adapter that shows one page per entry of the activity's imageIds, inflating glide_item for
 * each position and adding it to the container. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.example.abdc.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shop.R;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.glide_item, null);
        ImageView guideImage = (ImageView) view.findViewById(R.id.guide_item_image);
        TextView startButton = (TextView) view.findViewById(R.id.guide_item_button);
        // Only the last page shows the start button and gets a GuideButtonClickListener, for
        // example position 2 of 3 images. Other pages keep the layout's default visibility for the
        // button.
        if (position == activity.imageIds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(new GuideButtonClickListener(this));
        }
        guideImage.setImageResource(activity.imageIds[position]);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public int getCount() {
        return activity.imageIds.length;
    }
}
