/*
 * Wraps one page of results of any element type T in dataList.
 */
package com.example.abdc.bean;

import java.io.Serializable;
import java.util.List;

public class PageBean<T> implements Serializable {
    public List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }
}
