/*
 * Holds a RecyclerView item whose root view is itself the ImageView. The cast throws
 * ClassCastException if the item view is anything else.
 */
package com.evvanor.gym.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播图的 ViewHolder, 条目 view 本身就是 ImageView。
 */
public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
