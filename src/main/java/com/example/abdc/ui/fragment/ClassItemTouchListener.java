/*
 * Blocks touches on the view it is attached to while ClassItemFragment's loading flag is set.
 */
package com.example.abdc.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class ClassItemTouchListener implements View.OnTouchListener {
        final ClassItemFragment fragment;

        ClassItemTouchListener(ClassItemFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes the event, so the view gets no gesture until
            // ClassItemCallback clears loading.
            if (fragment.loading) {
                return true;
            }
            return false;
        }
    }
