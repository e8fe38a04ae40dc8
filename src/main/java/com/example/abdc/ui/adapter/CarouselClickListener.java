package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.ui.activity.ProductDetailsActivity;

/**
 * Opens product details for a banner. The index is wrapped onto the adapter's current banners at
 * tap time, and the id is also stored in lastCommodityId.
 */
class CarouselClickListener implements View.OnClickListener {
    final CarouselAdapter owner;
    final int position;

    CarouselClickListener(CarouselAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.lastCommodityId = owner.banners.get(position % owner.banners.size()).getCommodityId();
        Intent intent = new Intent(owner.context, ProductDetailsActivity.class);
        intent.putExtra("productId", owner.lastCommodityId);
        owner.context.startActivity(intent);
    }
}
