package com.renledor;

import com.renledor.base.BaseActivity;

/**
 * The main screen: hosts the tabs' fragments in flFrag.
 */
public class MainActivity extends BaseActivity {
}
