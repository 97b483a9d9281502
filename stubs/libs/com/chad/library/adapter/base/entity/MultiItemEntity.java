// A small stand-in for BaseRecyclerViewAdapterHelper 2.x (not the published library).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
