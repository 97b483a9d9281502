// A small stand-in for Y_DividerItemDecoration (not the published library).
package com.yanyusong.y_divideritemdecoration;

public class b_2 extends Y_Divider {
    b_2(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        super(left, top, right, bottom);
    }
}
