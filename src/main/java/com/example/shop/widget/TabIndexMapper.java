/*
 * Callback interface that takes one int index and returns the mapped int position.
 */
package com.example.shop.widget;

/**
 * tab item显示位置回调类
 *
 */
public interface TabIndexMapper {
    public int mapIndex(int index);
}
