/*
 * A callback that receives the dialog and the view that was clicked.
 */
package com.example.shop.widget;

import android.view.View;

public interface ItemActionHandler
{
    void onAction(BaseDialog dialog, View onClickView);
}
