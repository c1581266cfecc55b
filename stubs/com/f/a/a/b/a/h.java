// Obfuscated name for Universal Image Loader 1.9.5's WeakMemoryCache.
package com.f.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class h extends WeakMemoryCache {
}
