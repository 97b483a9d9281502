// A small stand-in for SmartRefreshLayout 1.1.x (not the published library).
package com.scwang.smartrefresh.layout.c;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;

/** Load-more listener. */
public interface b_2 {
    void a(@NonNull i refreshLayout);
}
