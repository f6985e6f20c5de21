/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.beltalin.sixtysecond;

import android.app.Activity;

public class IntroActivity extends Activity {

}
