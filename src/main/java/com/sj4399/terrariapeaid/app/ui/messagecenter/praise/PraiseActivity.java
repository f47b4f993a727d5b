/*
 * Hosts PraiseFragment as the whole window content, swapped in on create, with no layout file of
 * its own.
 */
package com.sj4399.terrariapeaid.app.ui.messagecenter.praise;

import android.app.Activity;
import android.os.Bundle;

public class PraiseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(android.R.id.content, PraiseFragment.newInstance()).commit();
    }
}
