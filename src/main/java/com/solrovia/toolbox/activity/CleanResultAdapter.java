/*
 * Backs a three-level cleanup result list. Top-level groups (GroupInfo) are matched by their
 * typeStr to lists of TrashItem in childrenByGroup. Each second-level row is itself a nested
 * MeasuredExpandableListView with a one-group ChildAdapter, whose children are the third-level
 * entries: the cache files or dirs of a SystemCache item. Headers are drawn in a scanning style
 * while activity.scanning or animating is true, and in a result style with checkboxes otherwise.
 * Every selection change flows down to the nested items and then calls refreshStats,
 * notifyDataSetChanged, activity.updateHeaderTotals and updateBottomButtonWhenIdle in that order.
 * Row clicks open CenterDialog details through showDialog, which keeps one dialog at a time.
 * Confirmed cleans go to activity.cleanChildItem or removeItemWithAnimation, and scan mode 0
 * versus any other mode picks which bindings and dialogs are used.
 */
package com.solrovia.toolbox.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrovia.commonlib.ThemeUtils;
import com.solrovia.commonlib.ui.CenterDialog;
import com.solrovia.commonlib.utils.AppInfoUtils;
import com.solrovia.commonlib.utils.BaseAsyncTask;
import com.solrovia.toolbox.R;
import com.solrovia.toolbox.clean.AppRecord;
import com.solrovia.toolbox.clean.AppTrash;
import com.solrovia.toolbox.clean.AppTrashDir;
import com.solrovia.toolbox.clean.ProcessItem;
import com.solrovia.toolbox.clean.ResidualTrash;
import com.solrovia.toolbox.clean.SystemCache;
import com.solrovia.toolbox.clean.ThumbnailFiles;
import com.solrovia.toolbox.clean.TrashItem;
import com.solrovia.toolbox.ui.AnimatedExpandableListView;
import com.solrovia.toolbox.ui.PinnedHeaderExpandableListView;
import com.solrovia.toolbox.utils.FileScanner;
import com.solrovia.toolbox.utils.TrashesPubApi;
import com.solrovia.toolbox.whitelist.ProcessListManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Works as the outer list's data adapter, its group and child click listener and the pinned
 * header's adapter, so the outer list has to register this one instance in all three roles for
 * onGroupClick, onChildClick and configurePinnedHeader to run.
 */
public class CleanResultAdapter extends AnimatedExpandableListView.AnimatedAdapter implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.HeaderAdapter {
	/**
	 * Caps how many third-level rows a system-cache item shows: with 25 cache files only the first
	 * 10 are listed, while the selection cascades in refreshGroupOnClick and toggleChildSelection
	 * still reach all 25.
	 */
	private static final int MAX_SHOWN_CHILDREN = 10;
    /**
     * Removed from third-level labels and from the system-cache dialog text; String.replace drops
     * every occurrence, so "Foo junk files" becomes "Foo " with its trailing space kept.
     */
    private static final String JUNK_FILES_LABEL = "junk files";
	private CleanBaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Holds the references given to setData rather than copies, so a later change to the caller's
	 * collections shows at the next bind; groups are looked up by index and their children by
	 * typeStr.
	 */
	private CopyOnWriteArrayList<GroupInfo> groups = new CopyOnWriteArrayList<GroupInfo>();
    private ConcurrentHashMap<String, List<TrashItem>> childrenByGroup = new ConcurrentHashMap<String, List<TrashItem>>();
	/**
	 * Set only through setAnimating and read at bind time; while true, headers use the scanning
	 * layout and the staggered icon animation, and it is cleared when the last group's icon
	 * animation ends.
	 */
	private boolean animating = false;
	/**
	 * The dialog most recently passed to showDialog; dismissDialog and the next showDialog act on
	 * it.
	 */
	private CenterDialog dialog;

	public CleanResultAdapter(CleanBaseActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);

	}

	/**
	 * A call with either argument null is ignored and the old data stays; nothing is redrawn here,
	 * so the caller has to call notifyDataSetChanged afterwards.
	 */
	public void setData(CopyOnWriteArrayList<GroupInfo> groups,
			ConcurrentHashMap<String, List<TrashItem>> childrenByGroup) {
		if (groups == null || childrenByGroup == null) {
			return;
		}
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;

	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Reports zero children when the map is empty, when the group slot holds null or when no
		// list exists for the group's typeStr.
		if (childrenByGroup == null || childrenByGroup.size() == 0) {
			return 0;
		}
		GroupInfo g = groups.get(groupPosition);
		if (g == null) {
			return 0;
		}
		List<TrashItem> myChildren = childrenByGroup.get(g.typeStr);
		if (myChildren == null) {
			return 0;
		}
		return childrenByGroup.get(g.typeStr).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null instead of throwing for negative positions, an empty map, a missing list or
		// an index past the end; for a list of 3, childPosition 3 gives null.
		if (childrenByGroup == null || childrenByGroup.size() == 0 || childPosition < 0 || groupPosition < 0) {
			return null;
		}
		GroupInfo g = groups.get(groupPosition);
		if (g == null) {
			return null;
		}
		List<TrashItem> myChildren = childrenByGroup.get(g.typeStr);
		if (myChildren == null) {
			return null;
		}
		if (myChildren.size() <= childPosition) {
			return null;
		}
		return myChildren.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {

		// Views are recycled through the GroupViewHolder stored as the view's tag, so each bind
		// has to reset every field it touches.
		final GroupInfo group = (GroupInfo) getGroup(groupPosition);
		GroupViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.expandheaderlistgroup,
					null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.group_title);
			viewHolder.expandIcon = (ImageView) convertView
					.findViewById(R.id.image_expand);
			viewHolder.info = (TextView) convertView
					.findViewById(R.id.group_info);
			viewHolder.checkArea = convertView
					.findViewById(R.id.group_item_check);
			viewHolder.scanLayout = convertView
					.findViewById(R.id.group_scaning_layout);
			viewHolder.scanImage = (ImageView) convertView
					.findViewById(R.id.group_caning_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		// Applied on every bind rather than only at inflation, so recycled header views also get
		// the same visibility and background.
		convertView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.empty_view).setBackgroundColor(
				activity.getResources().getColor(R.color.bg_normal));

		// The scanning layout is kept during the post-scan icon animation as well, and the switch
		// to the result layout happens only once animating is false again.
		if (activity.scanning || animating) {
			bindScanningGroupHeader(groupPosition, viewHolder, group);
		} else {
			bindGroupHeader(groupPosition, viewHolder, group, isExpanded);
		}
		return convertView;
	}

	@Override
	public View getRealChildView(final int mainGroupPosition, final int childPosition,
			final boolean isLastChild, View convertView, final ViewGroup parent) {

        // Only type 6 items (cast to SystemCache) get third-level entries; every other type leaves
        // thirdLevelItems null, and ChildAdapter then reports zero children.
        final TrashItem item = (TrashItem) getChild(mainGroupPosition, childPosition);
        ArrayList<? extends TrashItem> thirdLevelItems = null;
        if (item.getType() == 6) {
            SystemCache cache = (SystemCache) item;
            if (cache.systemCache) {
                // A system cache with more than MAX_SHOWN_CHILDREN files is cut to its first 10 by
                // copying them into a new list, so the nested adapter never sees the rest; 14
                // files become 10 shown rows.
                if (cache.cacheFiles.size() > MAX_SHOWN_CHILDREN) {
                    ArrayList<TrashItem> firstItems = new ArrayList<TrashItem>();
                    firstItems.addAll(cache.cacheFiles.subList(0, MAX_SHOWN_CHILDREN));
                    thirdLevelItems = firstItems;
                } else {
                    thirdLevelItems = cache.cacheFiles;
                }
            } else {
                // Non-system caches show their dirs list, and the raw cast lets it pass as a
                // TrashItem list for the nested adapter.
                thirdLevelItems = (ArrayList) cache.dirs;
            }
        }
		final ExpandableListView child;
		ChildAdapter adapter;
		// A recycled row is assumed to be a MeasuredExpandableListView built here; its existing
		// ChildAdapter is rebound with the new item and positions so it does not keep the previous
		// row's data.
		if (convertView == null) {
			child = new MeasuredExpandableListView(activity);
            adapter = new ChildAdapter(activity);
            adapter.setData(item, thirdLevelItems, mainGroupPosition, childPosition);
            child.setAdapter(adapter);
		} else {
			child = (MeasuredExpandableListView) convertView;
			adapter = (ChildAdapter) child.getExpandableListAdapter();
			if (adapter != null) {
				adapter.setData(item, thirdLevelItems, mainGroupPosition, childPosition);
				adapter.notifyDataSetChanged();
			} else {
				adapter = new ChildAdapter(activity);
                adapter.setData(item, thirdLevelItems, mainGroupPosition, childPosition);
				child.setAdapter(adapter);
			}
		}
		// Listeners are set on every bind, so the ChildAdapter bound to this row handles clicks on
		// the row itself and on its third-level entries.
		child.setGroupIndicator(null);
        child.setDivider(null);
        child.setOnGroupClickListener(adapter);
		child.setOnChildClickListener(adapter);
		// The expanded state is stored on the TrashItem rather than on the view, so a recycled
		// nested list shows the item's own state when the code below reapplies it.
		child.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int s) {
                item.expanded = true;

			}
		});
		child.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int s) {
                item.expanded = false;

			}
		});
        // The nested list always has exactly one group (index 0), which is the second-level item
        // itself.
        if (item.expanded) {
            child.expandGroup(0);
		} else {
            child.collapseGroup(0);
		}

		// Stores the bound item on the nested list under the child_icon key, next to the holder
		// tag.
		child.setTag(R.id.child_icon, item);
		return child;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Binds a second-level row in quick mode (scan mode 0). The icon is first reset to the default
	 * and then replaced by a type-specific drawable; for other types it is loaded from iconUrl,
	 * and system-cache items then get a fixed drawable.
	 */
	private void bindChildView(ChildViewHolder viewHolder, TrashItem item) {
		viewHolder.icon.setImageResource(R.drawable.trash_default_icon);
		viewHolder.icon.setVisibility(View.VISIBLE);
		viewHolder.cate.setVisibility(View.GONE);
		if (item.getType() == 8) {
			viewHolder.icon.setImageResource(R.drawable.common_filetype_emptyfolder);
		} else if (item.getType() == 2) {
			viewHolder.icon.setImageResource(R.drawable.common_filetype_uninstalltrash);
        } else if (item.getType() == 7 || item.getType() == 9) {
            viewHolder.icon.setImageResource(R.drawable.common_filetype_others);
		} else if (item.getType() == 5) {
			viewHolder.icon.setImageResource(TrashesPubApi.getFileIconRes(item.path));
		} else {
			if (!TextUtils.isEmpty(item.iconUrl)) {
				ImageLoader.getInstance().displayImage(item.iconUrl,viewHolder.icon);
			}
			if (item.getType() == 6 && ((SystemCache) item).systemCache) {
				viewHolder.icon.setImageResource(R.drawable.system_cache_trash);
			}
		}
		viewHolder.title.setText(item.label);
		// formatSize gives a value and a unit, which are joined with a space for display.
		String[] unit = AppInfoUtils.formatSize(item.size, true);
		viewHolder.size.setText(unit[0] + " " + unit[1]);

		// cate stays hidden for every type except 3, so the texts set for the other types are
		// assigned but not shown.
		viewHolder.cate.setVisibility(View.GONE);
		if (item.getType() == 6 || item.getType() == 8
                || item.getType() == 7 || item.getType() == 9) {
			viewHolder.cate.setText(R.string.clean_jianyi);
		} else if (item.getType() == 0) {
			viewHolder.cate.setText(R.string.clean_item_disp_process);
		} else if (item.getType() == 2) {
			viewHolder.cate.setText(R.string.clean_jianyi);
		} else if (item.getType() == 3) {
			viewHolder.cate.setVisibility(View.VISIBLE);
			// For type 3 APK records the flags are checked in order: hidden replaces the icon,
			// title and description; then system, installed and lowerVersion each pick a version
			// text; otherwise the "other" text plus versionName is kept.
			AppRecord apk = (AppRecord) item;
			String apkDesc = activity.getString(R.string.clean_apk_version_other) + " " + apk.versionName;
			if (apk.hidden) {
				viewHolder.icon.setImageResource(R.drawable.trash_default_icon);
				viewHolder.title.setText(R.string.clean_apk_borken_apk);
				apkDesc = activity.getString(R.string.clean_apk_version_borken);
			} else if (apk.system) {
				apkDesc = activity.getString(R.string.clean_apk_version_duplicated) + " " + apk.versionName;
			} else if (apk.installed) {
				apkDesc = activity.getString(R.string.clean_apk_version_old) + " " + apk.versionName;
			} else if (apk.lowerVersion) {
				apkDesc = activity.getString(R.string.clean_apk_version_duplicated) + " " + apk.versionName;
			}
			viewHolder.cate.setText(apkDesc);
		} else {
			viewHolder.cate.setText(R.string.clean_jianyi);
		}
	}

	/**
	 * Binds a second-level row in deep mode; unlike bindChildView, the category line is always
	 * visible here.
	 */
	private void bindDeepChildView(ChildViewHolder viewHolder,
								   TrashItem item) {
		viewHolder.icon.setImageResource(R.drawable.trash_default_icon);
		viewHolder.icon.setVisibility(View.VISIBLE);
		viewHolder.cate.setVisibility(View.VISIBLE);
		if (item.getType() == 2) {
			viewHolder.icon.setImageResource(R.drawable.common_filetype_uninstalltrash);
		} else if (item.getType() == 5) {
			viewHolder.icon.setImageResource(TrashesPubApi.getFileIconRes(item.path));
		} else if (item.getType() == 10) {
			viewHolder.icon.setImageResource(R.drawable.common_filetype_thumbnail);
		} else if(!TextUtils.isEmpty(item.iconUrl)) {
			ImageLoader.getInstance().displayImage(item.iconUrl,viewHolder.icon);
		}
        // A null label is replaced by "" on the item itself, so later code that reads the label
        // gets a non-null value.
        if (item.label == null) {
            item.label = "";
        }
		viewHolder.title.setText(item.label);
		String[] unit = AppInfoUtils.formatSize(item.size, true);
		// The size goes through the clean_mem_size format string and is parsed as HTML, so any
		// markup in that string shows up as styling.
		viewHolder.size
				.setText(Html.fromHtml(activity.getString(R.string.clean_mem_size,
						unit[0] + " " + unit[1])));

		if (item.getType() == 2
				|| item.getType() == 5) {
			viewHolder.cate.setText(R.string.clean_item_disp_careful);
		} else if (item.getType() == 4) {
			AppRecord record = (AppRecord) item;
			viewHolder.cate.setText("");
			if (record.installed && !record.outdated) {
				String disp = activity.getString(R.string.clean_apk_version_new)
						+ " " + record.versionName;
				viewHolder.cate.setText(disp);
			} else if (!record.installed) {
				String disp = activity
						.getString(R.string.clean_apk_version_uninstalled)
						+ " "
						+ record.versionName;
				viewHolder.cate.setText(disp);
			} else {
				String disp = activity.getString(R.string.clean_apk_version_old)
						+ " " + record.versionName;
				viewHolder.cate.setText(disp);
			}
		} else {
			viewHolder.cate.setText(R.string.clean_item_disp_careful);
		}
	}

    /**
     * Binds the result-state header. Groups with a positive size get an enabled checkbox with
     * listeners; empty groups get a disabled checkbox, no listeners and the clean_excellent text.
     */
    private void bindGroupHeader(final int position, GroupViewHolder viewHolder, final GroupInfo group, final boolean isExpanded) {
		viewHolder.title.setText(group.title);
		viewHolder.scanLayout.setVisibility(View.GONE);
		viewHolder.scanImage.clearAnimation();
		viewHolder.expandIcon.setVisibility(View.VISIBLE);
		final CheckBox checkBox = (CheckBox) viewHolder.checkArea
				.findViewById(R.id.group_checkbox);
		checkBox.setVisibility(View.VISIBLE);
		// Copies the list's real expanded state into the model so configurePinnedHeader can redraw
		// the pinned header with it later.
		group.expanded = isExpanded;
		if (group.size > 0) {
            viewHolder.checkArea.setClickable(true);
            viewHolder.checkArea.setEnabled(true);
            checkBox.setEnabled(true);
			String[] unit = AppInfoUtils.formatSize(group.size, true);
			viewHolder.info.setCompoundDrawables(null, null, null, null);
			viewHolder.info.setText(unit[0] + " " + unit[1]);
			checkBox.setChecked(group.checked);
			// The checkbox's own toggle is overwritten: it is set to the opposite of group.checked
			// and then refreshGroupOnClick flips the model, so the view and the model end up
			// agreeing.
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // Groups whose typeStr matches getTypeStr(3) toggle at once in every scan
                    // mode, just as all groups do in mode 0.
                    boolean directToggle = (group.typeStr.equals(CleanBaseActivity.getTypeStr(3)));
                    if (activity.getScanMode() == 0 || directToggle) {
						checkBox.setChecked(!group.checked);
						refreshGroupOnClick(group);
					} else {
						// Checking a whole group in deep mode asks for confirmation first
						if (!group.checked && group.childCount > 0) {
							checkBox.setChecked(false);
							CenterDialog.Builder b = new CenterDialog.Builder(activity);
							b.setTitle(group.title);
							// The message is chosen by typeStr; a type with no matching branch
							// gets a dialog with a title and no message.
							if (group.typeStr
									.equals(CleanBaseActivity
											.getTypeStr(5))) {
                                b.setMessage(activity.getString(
										R.string.clean_groupcheck_dialog_largefile, String.valueOf(group.childCount)));
							} else if (group.typeStr
									.equals(CleanBaseActivity
											.getTypeStr(4))) {
                                b.setMessage(activity.getString(
										R.string.clean_groupcheck_dialog_apk, String.valueOf(group.childCount)));
							} else if (group.typeStr
									.equals(CleanBaseActivity
											.getTypeStr(3))) {
                                b.setMessage(activity.getString(
                                        R.string.clean_dialog_disp_installed_apk,
                                        String.valueOf(group.childCount)));
							} else if (group.typeStr
									.equals(CleanBaseActivity
											.getTypeStr(2))) {
                                b.setMessage(activity.getString(R.string.clean_groupcheck_dialog_uninstalltrash));
							} else if (group.typeStr
									.equals(CleanBaseActivity
											.getTypeStr(6))) {
                                b.setMessage(activity.getString(R.string.clean_groupcheck_dialog_apptrash));
                            } else if (group.typeStr.equals(
                                    CleanBaseActivity.getTypeStr(10))) {
                                b.setMessage(activity.getString(R.string.clean_groupcheck_dialog_tempfile));
                            }
							b.setPositiveButton(
									activity.getString(R.string.clean_groupcheck_dialog_btn_check),
									new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											// group.checked is still false here, so the box
											// becomes checked and refreshGroupOnClick then marks
											// the group and all its children checked.
											checkBox.setChecked(!group.checked);
											refreshGroupOnClick(group);
										}
									});
							b.setNegativeButton(activity
									.getString(R.string.cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
							b.setHighlightButton(1);
                            b.create().show();
						} else {
							checkBox.setChecked(!group.checked);
							refreshGroupOnClick(group);
						}
					}
				}
			});

			// The whole check area forwards its clicks to the checkbox, so both run the same
			// toggle logic.
			viewHolder.checkArea.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkBox.performClick();
				}
			});
			viewHolder.info.setTextColor(Color.parseColor("#ff8b00"));
			if (group.expanded) {
				viewHolder.expandIcon
						.setImageResource(R.drawable.image_expand_minus);
			} else {
				viewHolder.expandIcon
						.setImageResource(R.drawable.image_expand_plus);
			}
		} else {
			// Clearing both listeners keeps a recycled header from still toggling the group it was
			// last bound to.
			viewHolder.expandIcon.setImageDrawable(null);
			viewHolder.checkArea.setEnabled(false);
			checkBox.setChecked(false);
			checkBox.setEnabled(false);
			viewHolder.info.setText(R.string.clean_excellent);
			viewHolder.info.setTextColor(Color.parseColor("#b5b5b5"));
			viewHolder.checkArea.setOnClickListener(null);
			checkBox.setOnClickListener(null);
			viewHolder.expandIcon
					.setImageResource(R.drawable.image_expand_plus);
		}
	}

	/**
	 * Binds the scanning-state header: the checkbox and expand icon are hidden and the scan
	 * indicator is shown. The size text is written only when the size is positive, or as "0.00 MB"
	 * once a group finishes with nothing found.
	 */
	private void bindScanningGroupHeader(final int position, GroupViewHolder viewHolder,
			final GroupInfo group) {
		viewHolder.title.setText(group.title);

		viewHolder.scanLayout.setVisibility(View.VISIBLE);
		final CheckBox checkBox = (CheckBox) viewHolder.checkArea
				.findViewById(R.id.group_checkbox);
		checkBox.setVisibility(View.GONE);
		viewHolder.expandIcon.setVisibility(View.GONE);
		if (group.size > 0) {
			viewHolder.info.setCompoundDrawables(null, null, null, null);

			String[] unit = AppInfoUtils.formatSize(group.size, true);
			viewHolder.info.setText(unit[0] + " " + unit[1]);
		}
		if (group.scanning) {
			// Reuses the animation already attached to the image, so rebinding during a scan does
			// not restart the spin on every notify.
			Animation ani = viewHolder.scanImage.getAnimation();
			if (ani == null) {
				ani = AnimationUtils.loadAnimation(
						activity.getApplicationContext(),
						R.anim.clean_scaning_item);
				viewHolder.scanImage.setAnimation(ani);
				ani.start();
			} else {
				if (!ani.hasStarted()) {
					ani.start();
				}
			}
		} else {
			viewHolder.scanImage.clearAnimation();
			// The animation is cleared before the end image is set, so a finished group shows the
			// still image.
			viewHolder.scanImage.setImageResource(R.drawable.clean_scaning_end);
			if (group.size == 0) {
				viewHolder.info.setCompoundDrawables(null, null, null, null);
				viewHolder.info.setText("0.00 MB");
			}
		}
		// Each header's expand icon grows from width 0 to main_clean_item_expand_width over 100
		// ms, starting position*100 ms later, so group 0 runs from 0 to 100 ms and group 3 from
		// 300 to 400 ms.
		if (animating) {
			viewHolder.expandIcon.setImageResource(R.drawable.image_expand_plus);
			final int expandedWidth = activity.getResources()
					.getDimensionPixelSize(
							R.dimen.main_clean_item_expand_width);
			final ImageView expandIcon = viewHolder.expandIcon;
			// Grow the expand icon group by group, one after another
			ValueAnimator anim = ValueAnimator
					.ofInt(new int[] { 0, expandedWidth });
            anim.setStartDelay((long) (position * 100));
			anim.setDuration(100L);
			anim.setInterpolator(new LinearInterpolator());
			anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int animValue = (Integer) animation.getAnimatedValue();
					expandIcon.getLayoutParams().width = animValue;
					expandIcon.requestLayout();

				}
			});
			anim.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Only the last group's animation ends the phase: with 5 groups, position 4
					// finishes near 500 ms, clears animating, rebinds the headers in result mode
					// and tells the activity.
					if (position == getGroupCount() - 1) {
						animating = false;
						notifyDataSetChanged();
						activity.onAllGroupsAnimated();
					}
				}

				@Override
				public void onAnimationStart(Animator animation) {
					// The icon was set to GONE by the scanning bind, so it becomes visible only
					// when its delayed start fires.
					expandIcon.setVisibility(View.VISIBLE);
				}
			});
			anim.start();
		}
	}

    /**
     * The flag is read only at bind time, so the change shows once the headers are bound again.
     */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Flips group.checked and copies it to every entry of group.children; type 6 entries pass it
     * on to their cacheFiles or dirs, including those beyond the 10 shown. Then stats, list and
     * activity totals are refreshed in that order.
     */
    private void refreshGroupOnClick(GroupInfo group) {
		group.checked = !group.checked;

		for (TrashItem c : group.children) {
			c.checked = group.checked;

			if (c.getType() == 6) {
				SystemCache sc = (SystemCache) c;
				if (sc.systemCache) {
					if (sc.cacheFiles != null && sc.cacheFiles.size() > 0)
						for (TrashItem cc : sc.cacheFiles) {
							cc.checked = c.checked;
						}
				} else {
					if (sc.dirs != null && sc.dirs.size() > 0)
						for (TrashItem cc : sc.dirs) {
							cc.checked = c.checked;
						}
				}
			}
		}
		group.refreshStats();
		notifyDataSetChanged();
		activity.updateHeaderTotals();
		activity.updateBottomButtonWhenIdle();
	}

	@Override
	public View createPlaceholderView() {
		// Builds the pinned header from the same layout as getGroupView, with match-parent width
		// and wrap-content height (-1, -2), and stores a GroupViewHolder so configurePinnedHeader
		// can rebind it.
		ViewGroup v = (ViewGroup) inflater.inflate(
				R.layout.expandheaderlistgroup, null);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, -2);
		v.setLayoutParams(layoutParams);

		v.findViewById(R.id.empty_view).setBackgroundColor(
				activity.getResources().getColor(R.color.bg_normal));
		GroupViewHolder viewHolder = new GroupViewHolder();
		viewHolder.title = (TextView) v.findViewById(R.id.group_title);
		viewHolder.expandIcon = (ImageView) v.findViewById(R.id.image_expand);
		viewHolder.info = (TextView) v.findViewById(R.id.group_info);
		viewHolder.checkArea = v.findViewById(R.id.group_item_check);
		viewHolder.scanLayout = v.findViewById(R.id.group_scaning_layout);
		viewHolder.scanImage = (ImageView) v.findViewById(R.id.group_caning_image);
		v.setTag(viewHolder);
		return v;
	}

	@Override
	public void configurePinnedHeader(View header, int position) {
		// Positions outside the group range leave the header as it is.
		if (position >= getGroupCount() || position < 0) {
			return;
		}
		GroupInfo group = (GroupInfo) getGroup(position);
		GroupViewHolder viewHolder = (GroupViewHolder) header.getTag();
		// During scanning or the icon animation the pinned header is made fully transparent and
		// disabled, so it shows nothing and takes no touches.
		if (activity.scanning || animating) {
			ViewHelper.setAlpha(header, 0);
			header.setEnabled(false);
		} else {
			ViewHelper.setAlpha(header, 1);
			header.setEnabled(true);
		}

		// Always binds the result-state layout, using the expanded flag that getGroupView last
		// stored on the group.
		bindGroupHeader(position, viewHolder, group, group.expanded);

	}

	static class GroupViewHolder {
		TextView title;
		ImageView expandIcon;
		TextView info;
		View checkArea;

		View scanLayout;
		ImageView scanImage;
	}

	static class ChildViewHolder {
		View container;
		ImageView icon;
		TextView title;
		TextView cate;
		TextView size;
		View checkArea;
	}

    static class ThirdLevelHolder {
        ImageView icon;
        TextView title;
        TextView cate;
        TextView size;
        View checkArea;
    }

	/**
	 * 二次弹出框
	 */
	private void showChildDialog(final View view, final int groupPosition,
			final int childPosition) {
		// Quick-mode detail dialog for a second-level row. It returns without a dialog for an
		// out-of-range group, a null child or any type other than 0, 2, 3, 6, 7, 8 and 9; the
		// positive button cleans by the positions captured here.
		if (groupPosition >= groups.size()) {
			return;
		}
		final String title = groups.get(groupPosition).title;
		final TrashItem item = (TrashItem) getChild(groupPosition,
				childPosition);
		if (item == null) {
			return;
		}
		CenterDialog.Builder builder = new CenterDialog.Builder(activity);
		builder.setTitle(title);
		int type = item.getType();
		View customView = inflater.inflate(R.layout.clean_item_dialog_content,
				null);
		ImageView icon = (ImageView) customView.findViewById(R.id.icon);
		TextView titleTextView = (TextView) customView.findViewById(R.id.title);
		TextView disp_one = (TextView) customView.findViewById(R.id.disp_one);
		TextView disp_two = (TextView) customView.findViewById(R.id.disp_two);
		TextView disp_three = (TextView) customView
				.findViewById(R.id.disp_three);

		disp_three.setVisibility(View.GONE);

		// Type 0 process items get a checkbox in the dialog. Checking it slides the row out,
		// removes the item, closes the dialog after 100 ms with a toast, and in both checked and
		// unchecked cases passes the item to ProcessListManager.applyState on a background task.
		if (type == 0) {
			builder.setTitle(item.label);
			ImageLoader.getInstance().displayImage(item.iconUrl,icon);
			titleTextView.setText(activity.getString(
					R.string.clean_dialog_disp_process, item.label));
			disp_two.setVisibility(View.GONE);
			final CheckBox checkbox = (CheckBox) customView
					.findViewById(R.id.checkbox);
			checkbox.setVisibility(View.VISIBLE);
			checkbox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					CheckBox cb = (CheckBox) v;
					((ProcessItem) item).checked = cb.isChecked();
					if (cb.isChecked()) {
						Animation outAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.translate_out_from_left);
						outAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// The item sits both in the typeStr list used for rows and in
								// group.children, so it is removed from both before stats and
								// empty groups are refreshed.
								childrenByGroup.get(groups.get(groupPosition).typeStr).remove(item);
								groups.get(groupPosition).children.remove(item);

								groups.get(groupPosition).refreshStats();
								activity.updateHeaderTotals();
								activity.updateBottomButtonWhenIdle();
                                activity.removeEmptyGroupsAndRefresh();
								notifyDataSetChanged();
							}
						});
						// The view passed in is the nested list's group row, whose tag is the
						// ChildViewHolder set in ChildAdapter.getGroupView; the icon's parent is
						// the container that slides out.
						ChildViewHolder holder = (ChildViewHolder) view.getTag();
						View container = (View) holder.icon.getParent();
						container.startAnimation(outAnimation);

						cb.postDelayed(new Runnable() {
							@Override
							public void run() {
								dismissDialog();
								Toast.makeText(
										activity.getApplicationContext(),
										activity.getApplicationContext().getString(R.string.process_whitelist_added, item.label),
										Toast.LENGTH_SHORT).show();
							}
						}, 100);


					}
					BaseAsyncTask.execute(
							new Runnable() {
								@Override
								public void run() {
									ProcessListManager
											.getInstance(activity.getApplicationContext())
											.applyState((ProcessItem) item);
								}
							});
				}
			});
		} else if (type == 2) {
			builder.setTitle(R.string.clean_trash);
			icon.setImageResource(R.drawable.common_filetype_uninstalltrash);
			titleTextView.setText(activity.getString(
					R.string.clean_dialog_disp_uninstallapp, item.label));
			disp_one.setVisibility(View.GONE);
			disp_two.setText(R.string.clean_dialog_checkfiles);
			disp_two.setTextColor(Color.parseColor("#74b000"));
            View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The activity is given the pending item before the file list opens; the paths
					// are the files of every dir of the AppTrash, joined in order.
					activity.setHasPendingSelection(true);
					activity.setPendingItem(item);
					AppTrash d = (AppTrash) item;
					final ArrayList<String> paths = new ArrayList<String>();

					for (AppTrashDir ent : d.dirs) {
						paths.addAll(ent.files);
					}
					TrashesPubApi.openTrashList(activity, title,
							paths);
					dismissDialog();
				}
			};
			disp_two.setOnClickListener(l);
			customView.setOnClickListener(l);

		} else if (type == 7) {
			ImageLoader.getInstance().displayImage(item.iconUrl,icon);
			builder.setTitle(activity.getString(
					R.string.clean_dialog_title_trash, item.label));
			titleTextView.setText(R.string.clean_dialog_disp_trash);
			disp_two.setVisibility(View.GONE);
		} else if (type == 6) {
			ImageLoader.getInstance().displayImage(item.iconUrl,icon);
			builder.setTitle(activity.getString(
					R.string.clean_dialog_title_trash, item.label));
			titleTextView.setText(R.string.clean_dialog_disp_trash);
			disp_two.setVisibility(View.GONE);
		} else if (type == 8) {
			icon.setImageResource(R.drawable.common_filetype_emptyfolder);
			builder.setTitle(activity.getString(
					R.string.clean_dialog_title_trash, item.label));
			titleTextView.setText(R.string.clean_dialog_disp_trash);
			disp_two.setVisibility(View.GONE);
		} else if (type == 9) {
			icon.setImageResource(R.drawable.common_filetype_others);
			builder.setTitle(activity.getString(
					R.string.clean_dialog_title_trash, item.label));
			titleTextView.setText(R.string.clean_dialog_disp_trash);
			disp_two.setVisibility(View.GONE);
		} else if (type == 3) {
			ImageLoader.getInstance().displayImage(item.iconUrl,icon);
			builder.setTitle(R.string.clean_apk_trash);
			AppRecord app = (AppRecord) item;
			if (app.hidden) {
				titleTextView.setText(activity.getString(
						R.string.clean_dialog_disp_useless_apk,
						activity.getString(R.string.clean_apk_version_borken)));
				icon.setImageResource(R.drawable.trash_default_icon);
			} else {
				titleTextView.setText(activity.getString(
						R.string.clean_dialog_disp_useless_apk, item.label));
			}
			disp_two.setVisibility(View.GONE);
		} else {
			return;
		}

		// Cleaning goes through the activity by outer group and child position, so those positions
		// must still point to the same item when the button is pressed.
		builder.setPositiveButton(activity.getString(R.string.clean_dialog_clean),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.cleanChildItem(groupPosition, childPosition);
					}
				});
		builder.setHighlightButton(2);
		builder.setNegativeButton(activity.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setContentView(customView);
		showDialog(builder.create());
	}

	/**
	 * Deep-mode confirmation dialog for types 5, 4, 2 and 10; other types show nothing. Clicking
	 * the body or the second text line opens the file or the trash list, and the positive button
	 * uses createCleanClickListener.
	 */
	private void showCleanConfirmDialog(final Context context,
			final TrashItem item,
										final String title,
			final int groupPosition, final int childPosition) {
		int type = item.getType();
		CenterDialog.Builder builder = new CenterDialog.Builder(activity);
		View customView = inflater.inflate(R.layout.clean_item_dialog_content,
				null);
		ImageView icon = (ImageView) customView.findViewById(R.id.icon);
		TextView titleTextView = (TextView) customView.findViewById(R.id.title);
		TextView disp_one = (TextView) customView.findViewById(R.id.disp_one);
		TextView disp_two = (TextView) customView.findViewById(R.id.disp_two);
		TextView disp_three = (TextView) customView
				.findViewById(R.id.disp_three);
		disp_two.setVisibility(View.VISIBLE);
		// Formatted once from item.size; the type 10 branch reformats it from the ThumbnailFiles
		// size and the type 2 branch formats its own copy.
		String[] unit = AppInfoUtils.formatSize(item.size, true);
		if (type == 5) {
			titleTextView.setText(R.string.clean_dialog_largefile_warning);
			disp_one.setText(activity.getString(R.string.clean_dialog_size, unit[0] + " "
							+ unit[1]));
			View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					FileScanner.FileItem.openFile(activity.getApplicationContext(), item.path);
				}
			};
			disp_two.setOnClickListener(l);
			customView.setOnClickListener(l);

			icon.setImageResource(TrashesPubApi.getFileIconRes(item.path));

			builder.setTitle(item.label);
		} else if (type == 4) {
			// The APK icon is loaded from item.path, not iconUrl.
			ImageLoader.getInstance().displayImage(item.path,icon);
			builder.setTitle(item.label);
			// For an installed APK the second line is hidden, so only a click on the body opens
			// the file.
			if (item.installed) {
				titleTextView.setText(R.string.clean_dialog_disp_installed_apk);
				disp_two.setVisibility(View.GONE);
			} else {
				titleTextView.setText(R.string.clean_dialog_apk_warning);
				disp_two.setText(R.string.install);
			}
			disp_one.setText(activity.getString(R.string.clean_dialog_size, unit[0] + " "
							+ unit[1]));
			View.OnClickListener l = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissDialog();
					FileScanner.FileItem.openFile(activity.getApplicationContext(), item.path);

				}
			};
			disp_two.setOnClickListener(l);
			customView.setOnClickListener(l);
		} else if (type == 2) {
			icon.setImageResource(R.drawable.common_filetype_uninstalltrash);
			String[] size = AppInfoUtils.formatSize(((ResidualTrash) item).size, true);
			titleTextView.setText(activity
					.getString(R.string.clean_dialog_disp_uninstallapp_deep, item.label));
			disp_one.setText(activity.getString(R.string.clean_dialog_size, size[0] + " "
							+ size[1]));
			View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					activity.setHasPendingSelection(true);
					activity.setPendingItem(item);
					AppTrash d = (AppTrash) item;
					final ArrayList<String> paths = new ArrayList<String>();
					for (AppTrashDir ent : d.dirs) {
						paths.addAll(ent.files);
					}
					TrashesPubApi.openTrashList(context, title,
							paths);
				}
			};
			disp_two.setOnClickListener(l);
			customView.setOnClickListener(l);
			builder.setTitle(R.string.clean_trash_deep);
		} else if (type == 10) {
			// The path list is read once when the dialog is built, and the file-list click uses
			// that captured list.
			final List<String> pathList = ((ThumbnailFiles)item).getFiles();
			final int files = pathList.size();
			unit = AppInfoUtils.formatSize(((ThumbnailFiles)item).size, true);
			icon.setImageResource(R.drawable.common_filetype_thumbnail);
			titleTextView.setText(R.string.clean_dialog_tempfile_warning);
			disp_one.setText(activity.getString(R.string.clean_dialog_size, unit[0] + " "
					+ unit[1]));
			View.OnClickListener l = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
					activity.setHasPendingSelection(true);
					activity.setPendingItem(item);
					TrashesPubApi.openTrashList(context, title,
							pathList);
				}
			};
			disp_two.setOnClickListener(l);
			customView.setOnClickListener(l);
			builder.setTitle(item.label);
		} else {
			return;
		}

		builder.setPositiveButton(activity.getString(R.string.clean_dialog_clean),
				createCleanClickListener(context, item, groupPosition, childPosition));
		builder.setNegativeButton(activity.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setHighlightButton(2);
		builder.setContentView(customView);
		showDialog(builder.create());
	}

	/**
	 * In deep mode (scan mode not 0), an item that is not installed gets a second confirmation
	 * before cleanChildItem runs on the UI thread; otherwise the clean runs at once. The key
	 * listener returns false, so keys keep their default dialog handling.
	 */
	private DialogInterface.OnClickListener createCleanClickListener(final Context context,
                                                                     final TrashItem item, final int groupPosition, final int childPosition) {
		return new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int which) {
				dialog.dismiss();
				if (activity.getScanMode() != 0) {
					if (!item.installed) {
						final CenterDialog d = new CenterDialog(activity);
						d.setTitle(R.string.clean_dialog_ensure_title);
						d.setMessage(R.string.clean_dialog_ensure_msg);
						d.setNegativeButton(
								activity.getString(R.string.clean_dialog_ensure_cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});

						d.setPositiveButton(
								activity
										.getString(R.string.clean_dialog_ensure_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												activity.cleanChildItem(groupPosition, childPosition);
											}
										});
									}
								});
						d.setHighlightButton(1);
						d.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog,
									int keyCode, KeyEvent event) {
								if (event.getAction() == KeyEvent.ACTION_UP) {

								}

								return false;
							}

						});
						d.show();
					} else {
						activity.cleanChildItem(groupPosition, childPosition);
					}
				} else {
					activity.cleanChildItem(groupPosition, childPosition);
				}
			}
		};

	}

	/**
	 * Flips one second-level item and copies the new state to all of a type 6 item's cache files
	 * or dirs, not only the 10 shown. group.checked is not recomputed here; refreshStats and the
	 * activity refresh follow.
	 */
	private void toggleChildSelection(int groupPosition,
			int childPosition, TrashItem item) {
		GroupInfo group = (GroupInfo) getGroup(groupPosition);
		item.checked = !item.checked;
		if (item.getType() == 6) {
			SystemCache sc = (SystemCache) item;
			List<? extends TrashItem> thirdLevelItems;
			if (sc.systemCache) {
				thirdLevelItems = sc.cacheFiles;
			} else {
				thirdLevelItems = (ArrayList) sc.dirs;
			}
			if (thirdLevelItems != null && thirdLevelItems.size() > 0)
				for (TrashItem cc : thirdLevelItems) {
					cc.checked = item.checked;
				}
		}
		group.refreshStats();
		notifyDataSetChanged();
		activity.updateHeaderTotals();
		activity.updateBottomButtonWhenIdle();
	}

	private void showDeepChildDialog(final View view, final int groupPosition,
			final int childPosition) {
		// Delegates to showCleanConfirmDialog with the activity as context and the group title
		// taken at click time.
		final String title = groups.get(groupPosition).title;
		final TrashItem item = (TrashItem) getChild(groupPosition, childPosition);
		int type = item.getType();
		showCleanConfirmDialog(activity, item, title, groupPosition,
				childPosition);
	}

	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Keeps at most one dialog from this adapter open: the previous one is dismissed before the
	 * new one is stored, and a finishing activity stores the dialog without showing it.
	 */
	private void showDialog(CenterDialog d) {
		if (d == null) {
			return;
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		this.dialog = d;
		if (activity != null && !activity.isFinishing()) {
			dialog.show();
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		GroupInfo group = (GroupInfo) getGroup(groupPosition);
		// Flips the model's expanded flag; returning activity.scanning consumes the click during a
		// scan so nothing expands, and otherwise the list expands or collapses by default.
		group.expanded = !group.expanded;
		return activity.scanning;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// A click on a second-level row in the outer list only toggles its selection; dialogs open
		// from the nested list's own listeners.
		toggleChildSelection(groupPosition, childPosition, (TrashItem) getChild(groupPosition, childPosition));
		return true;
	}

    /**
     * One-group adapter for a nested row: its single group is the second-level item and its
     * children are the third-level entries. groupIndex and childIndex give the row's place in the
     * outer adapter for toggles and dialogs.
     */
    private class ChildAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
        private Context context;
        private TrashItem currentItem;
        private ArrayList<? extends TrashItem> items;
        private int groupIndex;
        private int childIndex;

        public ChildAdapter(Context context) {
            this.context = context;
        }

        /**
         * Has to be called again whenever a recycled nested list is bound to another row;
         * otherwise toggles and dialogs act on the old positions.
         */
        public void setData(TrashItem currentItem, ArrayList<? extends TrashItem> items,
                                      int groupPosition, int childIndex) {
            this.currentItem = currentItem;
            this.items = items;
            this.groupIndex = groupPosition;
            this.childIndex = childIndex;
        }

        @Override
        public int getGroupCount() {
            return 1;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return currentItem;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // A null or empty list gives null; otherwise the index goes straight to the list.
            return items != null && items.size() > 0 ? items.get(childPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final TrashItem item = currentItem;
            ChildViewHolder holder;
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.trash_item_view, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.child_icon);
                holder.title = (TextView) convertView.findViewById(R.id.child_title);
                holder.cate = (TextView) convertView.findViewById(R.id.child_cate);
                holder.size = (TextView) convertView.findViewById(R.id.child_size);
                holder.checkArea = convertView.findViewById(R.id.child_item_check);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }

            convertView.setTag(R.id.child_icon, item);

            // Same binding choice as the outer adapter: scan mode 0 uses the quick layout and any
            // other mode uses the deep one.
            if (activity.getScanMode() == 0) {
                bindChildView(holder, item);
            } else {
                bindDeepChildView(holder, item);
            }


            final CheckBox box = (CheckBox) holder.checkArea
                    .findViewById(R.id.child_checkbox);

            box.setChecked(item.checked);

            holder.checkArea.setClickable(true);
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by the outer positions stored in setData, so the right group's stats
                    // are refreshed.
                    toggleChildSelection(groupIndex,
                            childIndex, item);
                }
            });

            holder.checkArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    box.performClick();
                }
            });

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, final int _childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // items is never null when this runs, because getChildrenCount reports zero children
            // for a null list.
            final TrashItem item = items.get(_childPosition);

            ThirdLevelHolder holder;
            if (convertView == null) {
                holder = new ThirdLevelHolder();
                convertView = inflater.inflate(R.layout.trash_item_view_thirdlevel, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.child_icon);
                holder.title = (TextView) convertView.findViewById(R.id.child_title);
                holder.cate = (TextView) convertView.findViewById(R.id.child_cate);
                holder.size = (TextView) convertView.findViewById(R.id.child_size);
                holder.checkArea = convertView.findViewById(R.id.child_item_check);
                convertView.setTag(holder);
            } else {
                holder = (ThirdLevelHolder) convertView.getTag();
            }

            convertView.setTag(R.id.child_icon, item);
            // Removes the label text from the display title, e.g. "Foo junk files" shows as "Foo
            // "; the size goes through the same value-plus-unit format.
            String title = item.label.replace(JUNK_FILES_LABEL, "");
            String[] unit = AppInfoUtils.formatSize(item.size, true);
            holder.title.setText(title);
            holder.size.setText(unit[0] + " " + unit[1]);
            // Only type 1 entries load an icon from iconUrl; all others show the fixed third-level
            // drawable.
            if (item.getType() == 1) {
                ImageLoader.getInstance().displayImage(item.iconUrl, holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.trash_item_level_three);
            }

            final CheckBox box = (CheckBox) holder.checkArea
                    .findViewById(R.id.child_checkbox);
            box.setChecked(item.checked);
            holder.checkArea.setClickable(true);
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleItem(groupIndex, childIndex, _childPosition, item);
                }
            });

            holder.checkArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    box.performClick();
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Type 6 rows return false so the list expands or collapses them by default and no
            // dialog opens.
            if (currentItem.getType() == 6) {
                return false;
            }
            Animation a = v.getAnimation();
            // A dialog opens only when the row has no animation, one that has not started, or one
            // that has ended, so clicks during the slide-out animation are ignored; the click is
            // consumed in every case.
            if ((a == null || !a.hasStarted()) || a.hasEnded()) {
                activity.setPendingPosition(groupIndex, childIndex);
                if (activity.getScanMode() == 0) {
                    showChildDialog(v, groupIndex, childIndex);
                } else {
                    showDeepChildDialog(v, groupIndex, childIndex);
                }
            }
            return true;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int childPosition, int _childPosition, long id) {
            // The third argument is the nested list's group index (always 0) and _childPosition is
            // the third-level index; the same animation check as onGroupClick guards the dialog.
            Animation a = v.getAnimation();
            if ((a == null || !a.hasStarted()) || a.hasEnded()) {
                activity.setPendingPosition(groupIndex, childIndex);
                showItemDialog(items.get(_childPosition), v);
                TrashItem item = items.get(_childPosition);
            }
            return true;
        }

        /**
         * Flips one third-level entry, recomputes the parent's checked state from its siblings,
         * refreshes the outer group's stats and notifies both this nested adapter and the outer
         * one.
         */
        private void toggleItem(int groupIndex, int childIndex, int _childIndex, TrashItem item) {
            item.checked = !item.checked;
            updateGroupCheck();
            GroupInfo ginfo = (GroupInfo) CleanResultAdapter.this.getGroup(groupIndex);
            ginfo.refreshStats();
            notifyDataSetChanged();
            CleanResultAdapter.this.notifyDataSetChanged();
            activity.updateHeaderTotals();
            activity.updateBottomButtonWhenIdle();
        }

        /**
         * Makes the parent checked only if every entry is checked, stopping at the first unchecked
         * one: [true, false, true] gives false. An empty list leaves the parent unchanged.
         */
        private void updateGroupCheck() {
            for (TrashItem item : items) {
                if (!item.checked) {
                    currentItem.checked = false;
                    return;
                } else {
                    currentItem.checked = true;
                }
            }
        }

        /**
         * 二次弹出框
         */
        private void showItemDialog(final TrashItem item, final View view) {
            // Detail dialog for a third-level entry; only types 1 and 11 get a dialog and all
            // others return without one. In night mode the icon is tinted with
            // common_image_background.
            final String title = item.label;
            CenterDialog.Builder builder = new CenterDialog.Builder(activity);
            builder.setTitle(title);
            int type = item.getType();
            View customView = inflater.inflate(R.layout.clean_item_dialog_content,
                    null);
            ImageView icon = (ImageView) customView.findViewById(R.id.icon);
            Boolean isDarkTheme = Boolean.valueOf(ThemeUtils.isNightMode());
            if (isDarkTheme) {
                icon.setColorFilter(context.getResources().getColor(R.color.common_image_background));
            }
            TextView titleTextView = (TextView) customView.findViewById(R.id.title);
            TextView disp_one = (TextView) customView.findViewById(R.id.disp_one);
            TextView disp_two = (TextView) customView.findViewById(R.id.disp_two);
            TextView disp_three = (TextView) customView
                    .findViewById(R.id.disp_three);
            disp_three.setVisibility(View.GONE);
            if (type == 1) {
                ImageLoader.getInstance().displayImage(item.iconUrl, icon);
                builder.setTitle(R.string.clean_dialog_title_system_cache);
                // The cache label has the same text removed as in getChildView before it goes into
                // the recommendation text.
                String cacheTitle = item.label.replace(JUNK_FILES_LABEL, "");
                titleTextView.setText(activity.getString(R.string.clean_dialog_disp_recommend, cacheTitle));
                disp_two.setVisibility(View.GONE);
            } else if (type == 11) {
                builder.setTitle(item.label);
                // Type 11 entries are AppTrashDir dirs, so the icon and the first text argument
                // come from the parent item currentItem.
                ImageLoader.getInstance().displayImage(currentItem.iconUrl,icon);
                if (activity.getScanMode() == 0) {
                    titleTextView.setText(activity.getString(R.string.clean_dialog_disp_apptrash,
                            currentItem.label, item.label));
                } else {
                    titleTextView.setText(activity.getString(R.string.clean_dialog_deep_disp_apptrash, currentItem.label, item.label));
                }
                disp_one.setVisibility(View.GONE);
                disp_two.setText(R.string.clean_dialog_checkfiles);
                disp_two.setTextColor(Color.parseColor("#74b000"));
                final View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.setHasPendingSelection(true);
                        activity.setPendingItem(item);
                        AppTrashDir d = (AppTrashDir) item;
                        // Opens only this dir's own files, unlike the type 2 handler in
                        // showChildDialog, which joins the files of all dirs.
                        TrashesPubApi.openTrashList(activity, title, d.files);
                        dismissDialog();
                    }
                };
                disp_two.setOnClickListener(l);
                customView.setOnClickListener(l);


            } else {
                return;
            }
            builder.setPositiveButton(activity.getString(R.string.clean_dialog_clean),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Quick mode removes the entry at once with the flag set to true; deep
                            // mode first asks again and then removes it with the flag false.
                            if (activity.getScanMode() == 0) {
                                activity.removeItemWithAnimation(currentItem, item, view, true);
                            } else {
                                final CenterDialog d = new CenterDialog(activity);
                                d.setTitle(R.string.clean_dialog_ensure_title);
                                d.setMessage(R.string.clean_dialog_ensure_msg);
                                d.setNegativeButton(
                                        activity.getString(R.string.clean_dialog_ensure_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                d.setPositiveButton(
                                        activity
                                                .getString(R.string.clean_dialog_ensure_ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                activity.removeItemWithAnimation(currentItem, item, view, false);
                                            }
                                        });
                                d.setHighlightButton(1);
                                d.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog,
                                                         int keyCode, KeyEvent event) {
                                        if (event.getAction() == KeyEvent.ACTION_UP) {
                                        }
                                        return false;
                                    }
                                });
                                d.show();
                            }
                        }
                    });
            builder.setHighlightButton(2);
            builder.setNegativeButton(activity.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setContentView(customView);
            showDialog(builder.create());
        }
    }

    /**
     * Nested list used as a second-level row, sized to show all of its rows inside the outer list.
     */
    private class MeasuredExpandableListView extends ExpandableListView {
        public MeasuredExpandableListView(Context context) {
            super (context);
        }

        // Measure with the largest possible height so the nested list shows all of its rows
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size
            // bits, because the top 2 bits hold the mode; with AT_MOST the list can grow to its
            // full content height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
