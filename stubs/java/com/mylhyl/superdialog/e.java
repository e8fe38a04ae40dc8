// Replacement of the library superDialog (com.mylhyl.superdialog) for this app: told that the negative button was pressed.
package com.mylhyl.superdialog;

public interface e {
    void a();
}
