/*
 * Loads images into ImageViews with Glide, sending every address through UrlUtil.buildUrl so that
 * server-relative paths gain the host. It also clears Glide caches and gives the directories used
 * for images. BannerImageLoader adapts the banner library's loader to the plain load method.
 */
package com.callerix.ccr_organ.util;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.view.RoundedCornerTransform;
import com.callerix.ccr_organ.view.corner.ImagePosition;

import java.io.File;

/**
 * 图片加载
 */
public class ImageUtil {

    public static class ImageLoader {

        public static void load(String url, ImageView imageView) {
            Glide.with(imageView.getContext()).load(UrlUtil.buildUrl(url)).into(imageView);
        }

        public static void load(String url, ImageView imageView, int placeholder, int error) {
            Glide.with(imageView.getContext()).load(UrlUtil.buildUrl(url))
                    .apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
        }

        /** radiusDp 圆角，position 圆角位置 */
        public static void load(String url, ImageView imageView, int placeholder, int error, int radiusDp, ImagePosition position) {
            // The corner radius is converted from dp to pixels before the transform is built, and
            // position picks which corners are rounded.
            Glide.with(imageView.getContext()).load(UrlUtil.buildUrl(url))
                    .apply(new RequestOptions().placeholder(placeholder).error(error)
                            .transform(new RoundedCornerTransform(ScreenUtil.dp2px(radiusDp), position)))
                    .into(imageView);
        }

        /** 主线程清内存缓存，其他线程清磁盘缓存 */
        public static void clearCache() {
            Glide glide = Glide.get(MyApplication.getContext());
            // Glide requires clearMemory on the main thread and clearDiskCache off it. The calling
            // thread therefore decides which cache is cleared, so clearing both takes one call
            // from each kind of thread.
            if (Looper.myLooper() == Looper.getMainLooper()) glide.clearMemory();
            else glide.clearDiskCache();
        }

        public static File getImageCacheDir() {
            // The name matches Glide's default internal disk cache folder, so this points at the
            // files Glide itself writes.
            return new File(MyApplication.getContext().getCacheDir(), "image_manager_disk_cache");
        }

        public static File getPictureDir() {
            // getExternalFilesDir can return null when external storage is unavailable.
            return MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        public static File getAvatarDir(Context context) {
            return new File(context.getFilesDir(), "avatar");
        }
    }

    /** 轮播图加载 */
    public static class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner path is turned into text with String.valueOf, so any object works through
            // its toString.
            ImageLoader.load(String.valueOf(path), imageView);
        }
    }
}
