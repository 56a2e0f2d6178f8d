// Stand-in for the SDK wrapper's Application base class, which is not served: a plain Application.
package com.sdkwrap.yxjd;

import android.app.Application;

public class SdkWrapApplication extends Application {
}
