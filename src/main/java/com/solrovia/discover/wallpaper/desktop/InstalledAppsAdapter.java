/*
 * Backs a grid of app icons and labels drawn from the apps that are not flagged as system apps.
 * The constructor reads the installed packages once, filters them, and draws eight picks with
 * replacement, so the same app can appear more than once. Position 0 shows this app's own name and
 * launcher icon instead of the first pick. On narrow screens the icons get a fixed size.
 */
package com.solrovia.discover.wallpaper.desktop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.DensityUtil2;
import com.solrovia.discover.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InstalledAppsAdapter extends BaseAdapter {

	PackageManager packageManager;
	List<PackageInfo> randomApps = new ArrayList<PackageInfo>();
	private Context context;
	final int appType = 1;
	final int defaultType = 0;
	int layoutMode = 0;
	int iconSize;
	private final int appCount = 8;

	public InstalledAppsAdapter(Context context, int num) {
		this.context = context;

		// Screens narrower than 350dp switch to layoutMode 1 with 54dp icons; otherwise iconSize
		// stays 0 and getView does not apply it.
		if (DensityUtil2.getScreenWidth(context) < DensityUtil2.dp2px(350.0F)) {
			layoutMode = 1;
			iconSize = DensityUtil2.dp2px(54.0F);
		}

		packageManager = this.context.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);

		List<PackageInfo> installedPackages = new ArrayList<PackageInfo>();
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			// 去掉系统应用
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				installedPackages.add(packageInfo);
			}
		}

		// Each pick is independent, so duplicates are possible; nextInt throws
		// IllegalArgumentException when the filtered list is empty.
		for (int i = 0; i < appCount; i++) {
			Random rand = new Random();
			int index = rand.nextInt(installedPackages.size());
			randomApps.add(installedPackages.get(index));
		}
	}

	@Override
	public int getCount() {
		// With an empty list the count is still 1, so position 0, which never reads randomApps, is
		// shown.
		return randomApps.size() == 0 ? 1 : randomApps.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		AppViewHolder ivh = null;
		View view = null;

		if (convertView == null) {
			ivh = new AppViewHolder();
			view = View.inflate(context, R.layout.preview_apps_item, null);
			ivh.icon = (ImageView) view.findViewById(R.id.icon);
			ivh.name = (TextView) view.findViewById(R.id.name);
			ivh.icon.setBackgroundColor(Color.TRANSPARENT);
			view.setTag(ivh);
		} else {
			view = convertView;
			ivh = (AppViewHolder) view.getTag();
		}

		// The size is applied on every bind, so reused views keep the small icon in layoutMode 1.
		if (layoutMode == 1) {
			LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
					iconSize, iconSize);
			ivh.icon.setLayoutParams(para);
		}

		// Position 0 is always this app's own entry, so randomApps.get(0) is never displayed.
		if (position == 0) {
			ivh.name.setText(context.getString(R.string.app_name));
			ivh.icon.setImageResource(R.drawable.ic_launcher);
		} else {
			PackageInfo packageInfo = randomApps.get(position);
			String appName = packageInfo.applicationInfo.loadLabel(
					packageManager).toString();
			Drawable drawable = packageInfo.applicationInfo
					.loadIcon(packageManager);
			// The local drawable still holds a strong reference, so get() returns it at this
			// point.
			SoftReference<Drawable> softDrawable = new SoftReference<Drawable>(
					drawable);
			ivh.name.setText(appName);
			ivh.icon.setImageDrawable(softDrawable.get());
		}

		return view;
	}

	class AppViewHolder {
		ImageView icon;
		TextView name;
	}

}
