/*
 * Gives every RecyclerView item the same top offset, a pixel size read once from a dimension
 * resource in the constructor; getItemOffsets keeps the superclass result and then overwrites only
 * the top.
 */
package com.renledor.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;

public class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing;

    public TopSpaceDecoration(Context context) {
        topSpacing = context.getResources().getDimensionPixelSize(R.dimen.p2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = topSpacing;
    }
}
