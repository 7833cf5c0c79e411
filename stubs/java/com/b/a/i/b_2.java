// Stand-in for Glide's StringSignature (obfuscated name b): is a com.bumptech.glide StringSignature.
package com.b.a.i;

import com.bumptech.glide.signature.StringSignature;

public class b_2 extends StringSignature {

    public b_2(String signature) {
        super(signature);
    }
}
