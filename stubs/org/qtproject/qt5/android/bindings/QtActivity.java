// Stand-in for Qt's Android activity: Qt's runtime and the app's native libraries are not to be had here.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

/**
 * Empty here, unlike Qt's QtActivity, which loads native libraries and starts Qt on creation.
 */
public class QtActivity extends Activity
{
}
