// Replacement of the library LRecyclerView (com.github.jdsjlzx) for this app: called when a refresh starts.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
