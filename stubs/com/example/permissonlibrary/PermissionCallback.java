/*
 * Stand-in for the local permissonlibrary module's PermissionCallback, written from this app's
 * calls; not the module's code.
 */
package com.example.permissonlibrary;

public interface PermissionCallback {

    /** Every requested permission is granted. */
    void granted();

    /** At least one permission was refused; message names the refused ones. */
    void denied(String message);
}
