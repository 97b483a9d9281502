// A small stand-in for youth Banner 1.4.x (not the published library).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
