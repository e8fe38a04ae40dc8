/*
 * Feeds a ViewPager with banner pages that seem to loop without end. The count is
 * Integer.MAX_VALUE and each position is reduced modulo the banner count, so with 3 banners
 * position 7 shows banner 1. Every page is a new ImageView added to the container in
 * instantiateItem and removed again in destroyItem. Taps go to CarouselClickListener, which
 * receives the wrapped index.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.abdc.bean.CarouselresultBean;

import java.util.List;

/**
 * 轮播图类
 */

public class CarouselAdapter extends PagerAdapter {
    /**
     * Package-private so CarouselClickListener can read the current banners and context when a
     * page is tapped.
     */
    List<CarouselresultBean> banners;
    Context context;
    /**
     * Written by CarouselClickListener with the commodity id of the last tapped banner.
     */
    String lastCommodityId;

    public CarouselAdapter(Context context, List<CarouselresultBean> banners) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // With no banners the page stays an empty ImageView with no listener, and the modulo,
        // which would divide by zero, is skipped.
        if (banners.size() > 0) {
            int index = position % banners.size();
            Glide.with(context)
                    .load(banners.get(index).getPath())
                    .placeholder(R.drawable.placeholder_b)
                    .error(R.drawable.placeholder_b)
                    .into(imageView);
            imageView.setOnClickListener(new CarouselClickListener(this,index));
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

    /**
     * Only replaces the list reference. Pages already built keep the images they loaded.
     */
    public void setBanners(List<CarouselresultBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
