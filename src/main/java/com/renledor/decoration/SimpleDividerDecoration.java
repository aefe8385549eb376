/*
 * Paints a horizontal divider under each attached child of a RecyclerView without adding item
 * offsets. The drawable is loaded once in the constructor through AppGlobals.toaster. onDraw
 * stretches it between the parent's left and right padding, starting at each child's bottom plus
 * its bottom margin and as tall as the drawable's intrinsic height, beneath the item views.
 */
package com.renledor.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.util.AppGlobals;

public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public SimpleDividerDecoration(Context context) {
        divider = AppGlobals.toaster.getDrawable2(context, R.drawable.shape_line_divider);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
