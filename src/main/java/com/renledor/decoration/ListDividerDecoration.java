/*
 * Spaces RecyclerView items as three columns and paints a divider line below each attached child.
 * The constructor reads the divider drawable through AppGlobals.toaster and two pixel sizes from
 * dimension resources. getItemOffsets sets only the left and right insets, based on each item's
 * adapter position. onDraw paints the lines without reserving any vertical space for them.
 */
package com.renledor.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.util.AppGlobals;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int edgeSpacing, innerSpacing;

    public ListDividerDecoration(Context context) {
        divider = AppGlobals.toaster.getDrawable2(context, R.drawable.shape_line_divider);
        edgeSpacing = context.getResources().getDimensionPixelSize(R.dimen.p54);
        innerSpacing = context.getResources().getDimensionPixelSize(R.dimen.p19);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int viewPos = parent.getChildAdapterPosition(view);
        // A view that is being removed, or is not yet bound, reports -1 (RecyclerView.NO_POSITION)
        // and keeps the zero offsets set by the superclass.
        if (viewPos == -1) return;
        // Three columns: the outer columns get the edge spacing on their outer side
        switch (viewPos % 3) {
            // Example: position 7 gives 7 % 3 = 1, the middle column, with innerSpacing on both
            // sides; positions 6 and 8 take edgeSpacing on their left and right side respectively.
            case 0:
                outRect.left = edgeSpacing;
                outRect.right = innerSpacing;
                break;
            case 1:
                outRect.left = outRect.right = innerSpacing;
                break;
            case 2:
                outRect.left = innerSpacing;
                outRect.right = edgeSpacing;
                break;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each child in a row draws the same full-width line at its own bottom, and onDraw
            // runs before the children are drawn, so item views cover any overlap.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
