// A small stand-in for Y_DividerItemDecoration (not the published library).
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public abstract class d extends Y_DividerItemDecoration {
    public d(Context context) {
        super(context);
    }

    public abstract b_2 a(int itemPosition);

    @Override
    public Y_Divider getDivider(int itemPosition) {
        return a(itemPosition);
    }
}
