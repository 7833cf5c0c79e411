// Stand-in for Crashlytics (obfuscated name a): an empty kit handed to b.a.a.a.d.
package com.c.a;

public class a_2 {
}
