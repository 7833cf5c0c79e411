// Stand-in for Play services' OnCompleteListener (obfuscated name a): called with the finished task b_2.
package com.google.android.gms.c;

public interface a_2<T> {
    void a(b_2<T> task);
}
