/*
 * View click contract that the base activity, fragment and dialog classes route to click by id.
 */
package com.renledor.listener;

import android.view.View;

public interface ViewClickListener {

    void onClick(View v);
}
