// A small stand-in for SmartRefreshLayout 1.1.x (not the published library).
package com.scwang.smartrefresh.layout.a;

/** The refresh layout as listeners see it: e(delay) ends a refresh, d(delay) ends a load-more. */
public interface i {
    i e(int delayMs);

    i d(int delayMs);
}
