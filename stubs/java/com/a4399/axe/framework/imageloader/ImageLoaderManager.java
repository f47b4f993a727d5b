package com.a4399.axe.framework.imageloader;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Stand-in for the axe framework's image loader: hands each request on to Picasso.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, ImageView view, String url, ImageDisplayOptions options) {
        Picasso.with(context).load(url)
                .placeholder(options != null ? new ColorDrawable(options.placeholder) : view.getDrawable())
                .into(view);
    }
}
