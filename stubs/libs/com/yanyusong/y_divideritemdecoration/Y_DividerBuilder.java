// A small stand-in for Y_DividerItemDecoration (not the published library).
package com.yanyusong.y_divideritemdecoration;

/** setTopSideLine/setRightSideLine/setBottomSideLine set one line (no caller sets the left one): (present, color, width dp, start padding dp, end padding dp). */
public class Y_DividerBuilder {
    final Y_Divider.SideLine[] lines = new Y_Divider.SideLine[4];

    private Y_DividerBuilder set(int side, boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        lines[side] = new Y_Divider.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_DividerBuilder setTopSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        return set(1, isHave, color, widthDp, startPaddingDp, endPaddingDp);
    }

    public Y_DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        return set(2, isHave, color, widthDp, startPaddingDp, endPaddingDp);
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        return set(3, isHave, color, widthDp, startPaddingDp, endPaddingDp);
    }

    public Y_Divider create() {
        return new Y_Divider(lines[0], lines[1], lines[2], lines[3]);
    }
}
