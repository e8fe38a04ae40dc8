// Replacement of the library superDialog (com.mylhyl.superdialog) for this app: told which list item was picked.
package com.mylhyl.superdialog;

public interface OnItemClickListener {
    void onItemClick(int position);
}
