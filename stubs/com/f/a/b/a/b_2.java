// Obfuscated name for Universal Image Loader 1.9.5's FailReason.
package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {

	public b_2(FailReason reason) {
		super(reason.getType(), reason.getCause());
	}
}
