// A small stand-in for Y_DividerItemDecoration (not the published library).
package com.yanyusong.y_divideritemdecoration;

public class c_2 extends Y_DividerBuilder {
    @Override
    public c_2 b(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        super.b(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    @Override
    public c_2 d(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        super.d(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public b_2 a() {
        return new b_2(lines[0], lines[1], lines[2], lines[3]);
    }
}
