// Obfuscated name for Glide 3.7.0's DiskCacheStrategy (constants that the app uses).
package com.bumptech.glide.load.b;

public enum c_2 {
	SOURCE
}
