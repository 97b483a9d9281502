/*
 * Which corners RoundedCornerTransform rounds: all four, or only the top two.
 */
package com.callerix.ccr_organ.view.corner;

/**
 * 圆角位置
 */
public enum ImagePosition {
    ALL, TOP
}
