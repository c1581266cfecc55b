// Stand-in for an obfuscated progress dialog that the app's SmartTabLayout build bundles
// (com.ogaclejapan.smarttablayout.a_2); the served SmartTabLayout has none, so it is Android's
// ProgressDialog.
package com.ogaclejapan.smarttablayout;

import android.app.ProgressDialog;
import android.content.Context;

public class a_2 extends ProgressDialog {
	public a_2(Context context) {
		super(context);
	}
}
