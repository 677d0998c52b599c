package com.evvenia.nursing_arabic;

import android.app.Activity;

/**
 * The app's base Activity. AAText extends it, so its lifecycle calls, such as onPause, reach
 * Android's own Activity through this class.
 */
public class ParentClass extends Activity {
}
