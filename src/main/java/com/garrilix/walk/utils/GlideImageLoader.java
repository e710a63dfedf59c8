/*
 * Adapter for the banner. The page list is handed to BannerImageAdapter, which creates the
 * holders, and onBindView fills each page's ImageView with Glide from the page's address.
 */
package com.garrilix.walk.utils;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of image addresses, each loaded with Glide.
 */
public class GlideImageLoader extends BannerImageAdapter<String> {

    public GlideImageLoader(List<String> images) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String path, int position, int size) {
        // Glide ties the load to the ImageView, so a recycled page's earlier load is replaced by
        // this one.
        Glide.with(holder.imageView).load(path).into(holder.imageView);
    }
}
