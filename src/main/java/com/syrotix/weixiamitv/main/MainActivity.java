/*
 * Bare activity that sets no content view; its two lists start empty and nothing here reads them.
 */
package com.syrotix.weixiamitv.main;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class MainActivity extends Activity {
	ArrayList items = new ArrayList();
	ArrayList favorites = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
