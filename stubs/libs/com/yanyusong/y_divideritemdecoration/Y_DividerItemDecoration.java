// A small stand-in for Y_DividerItemDecoration (not the published library).
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Gives each item the side lines its Y_Divider asks for: space in getItemOffsets, coloured bars in onDraw. */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return Math.round(dp * density);
    }

    private int width(Y_Divider.SideLine line) {
        return line != null && line.isHave ? px(line.widthDp) : 0;
    }

    private Y_Divider dividerOf(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION ? null : getDivider(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerOf(view, parent);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.lines[0]), width(divider.lines[1]), width(divider.lines[2]), width(divider.lines[3]));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerOf(child, parent);
            if (divider == null) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
            int right = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
            int top = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
            int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            Y_Divider.SideLine[] lines = divider.lines;
            int l = width(lines[0]), t = width(lines[1]), r = width(lines[2]), b = width(lines[3]);
            if (l > 0) draw(c, lines[0], left - l, top - t + px(lines[0].startPaddingDp), left, bottom + b - px(lines[0].endPaddingDp));
            if (t > 0) draw(c, lines[1], left - l + px(lines[1].startPaddingDp), top - t, right + r - px(lines[1].endPaddingDp), top);
            if (r > 0) draw(c, lines[2], right, top - t + px(lines[2].startPaddingDp), right + r, bottom + b - px(lines[2].endPaddingDp));
            if (b > 0) draw(c, lines[3], left - l + px(lines[3].startPaddingDp), bottom, right + r - px(lines[3].endPaddingDp), bottom + b);
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, int left, int top, int right, int bottom) {
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
