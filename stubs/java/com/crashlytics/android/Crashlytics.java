// Stand-in for Crashlytics: an empty kit handed to Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
}
