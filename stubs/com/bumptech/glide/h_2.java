// Stand-in for Glide's context type, which ResourceTransformation names; nothing calls it.
package com.bumptech.glide;

public class h_2 {
}
