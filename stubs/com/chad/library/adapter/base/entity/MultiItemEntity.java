package com.chad.library.adapter.base.entity;

/** Stands for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served): an item that names its view type. */
public interface MultiItemEntity {
    int getItemType();
}
