/*
 * An image button that adds no behaviour to AppCompatImageButton. The two-argument constructor,
 * used when inflating from XML, passes the imageButtonStyle theme attribute as its default style.
 */
package com.renledor.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.renledor.R;

public class HgSquareFloatButton extends AppCompatImageButton {

        public HgSquareFloatButton(Context context, AttributeSet attrs) {
                this(context, attrs, R.attr.imageButtonStyle);
        }

        public HgSquareFloatButton(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
        }
}
