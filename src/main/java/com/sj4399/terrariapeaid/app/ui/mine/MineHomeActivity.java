/*
 * Hosts MineHomeFragment as the whole window content, swapped in on create, with no layout file of
 * its own.
 */
package com.sj4399.terrariapeaid.app.ui.mine;

import android.app.Activity;
import android.os.Bundle;

public class MineHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new MineHomeFragment()).commit();
    }
}
