/*
 * Stand-in for Crashlytics (com.crashlytics.android), a crash-reporting service that is shut down
 * and served by no registry: a kit that Fabric.with takes and that reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
