// Replacement of the library LRecyclerView (com.github.jdsjlzx) for this app: called when the list is scrolled to its end.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
