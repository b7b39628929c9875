package com.uuzuche.lib_zxing;

import android.app.Application;

/**
 * Stand-in for lib_zxing's ZApplication (not served by any registry): the application base class
 * the app extends; it adds nothing the app uses.
 */
public class ZApplication extends Application {
}
