// Stand-in for Glide: with(context).load(drawable id).into(imageView) shows the drawable.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public final class Glide {
    private final Context context;
    private int resourceId;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        // Sets the drawable at once, unlike Glide's asynchronous load.
        view.setImageDrawable(context.getDrawable(resourceId));
    }
}
