// A small stand-in for Y_DividerItemDecoration (not the published library).
package com.yanyusong.y_divideritemdecoration;

/** The four side lines (left, top, right, bottom) of one item. */
public class Y_Divider {
    final SideLine[] lines;

    Y_Divider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        lines = new SideLine[]{left, top, right, bottom};
    }

    static final class SideLine {
        final boolean isHave;
        final int color;
        final float widthDp, startPaddingDp, endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
