/*
 * Pages through a list of photos. Each page is inflated from item_photo_detail when the pager
 * needs it, filled through ImageLoader, and removed again in destroyItem. The view returned by
 * instantiateItem is the page key, which isViewFromObject compares by identity.
 */
package com.callerix.ccr_organ.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.JPhotosBean;
import com.callerix.ccr_organ.util.ImageUtil.ImageLoader;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {


    private int type;//0:不使用默认图片

    private ArrayList<JPhotosBean.Photo> photos;

    public PhotoPagerAdapter(ArrayList<JPhotosBean.Photo> photos, int type) {
        this.photos = photos;
        this.type = type;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removes the view that instantiateItem added, because the pager passes back the object
        // that instantiateItem returned.
        container.removeView((View) view);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_photo_detail, container, false);
        ImageView imgTouch = itemView.findViewById(R.id.img_touch);
        JPhotosBean.Photo photo = photos.get(position);
        // Type 0 loads with no placeholder. Any other type uses default_photo as both the loading
        // image and the error image.
        if (type == 0) {
            ImageLoader.load(photo.photo, imgTouch);
        } else {
            ImageLoader.load(photo.photo, imgTouch, R.mipmap.default_photo, R.mipmap.default_photo);
        }
        // Tags the page with its position, for code that needs to find which photo a page shows.
        itemView.setTag(position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

}
