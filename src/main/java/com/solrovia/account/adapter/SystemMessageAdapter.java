/*
 * Lists system messages for the current account, loaded from the server page by page through a
 * cursor, with an edit mode in which rows are checked and deleted in bulk. loadData sends the
 * cursor and the last-check time stored under the account key; its callback parses the reply
 * through SystemMessageManager, writes back the check time, broadcasts an unread count of zero and
 * appends the page. In edit mode selectedPositions maps dataList positions to true and drives the
 * delete and select-all button labels; deleteSelected removes those rows locally, sends their ids
 * and refreshes on success. refresh resets the cursor and sets refreshing, which the next load
 * clears.
 */
package com.solrovia.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.R;
import com.solrovia.account.activity.SimpleWebViewActivity;
import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.SystemMessageRequestor;
import com.solrovia.account.model.SystemMessage;
import com.solrovia.account.model.SystemMessageManager;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.account.ui.BottomTabNavigator;
import com.solrovia.account.userinfo.UserInfoHelper;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.ImplicitStatic;
import com.solrovia.commonlib.base.BaseListAdapter;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageAdapter extends BaseListAdapter<SystemMessage, Object> implements View.OnClickListener {

    private Context context;
    private SystemMessageManager messageManager;
    /**
     * Null asks for the first page; after each page it holds the server's callback value, or null
     * when no more pages remain.
     */
    private String nextCursor = null;//下一页游标
    /**
     * Holds the string stored under the account name plus "SYSTEMMESSAGE", the same preference
     * updateReadState writes nowTime into, or "0" when there is none.
     */
    private String sysMsgCount = null;
    private Animation slideAnimation;
    /**
     * Set and cleared by the animation listener so a tap during a shake does not restart it.
     */
    private Boolean animating = false;
    private TextView editButton;
    private Button deleteButton;
    /**
     * Read by updateSelectAll to decide whether to select every deletable row or clear them all.
     */
    public boolean allSelected = false;
    /**
     * Only read in this class; it switches row clicks to selection and shows the checkboxes.
     */
    public boolean editMode = false;
    /**
     * Keys are indexes into dataList; entries are added with true and removed on uncheck, so only
     * true values are stored.
     */
    private HashMap<Integer, Boolean> selectedPositions = new HashMap<Integer, Boolean>();
    /**
     * Scratch list for one deletion pass, cleared at its end.
     */
    private List<Integer> pendingDeletePositions = new ArrayList<Integer>();
    private Button selectAllButton;
    /**
     * Passed to appendData for the first page after refresh, then reset once that load succeeds or
     * fails.
     */
    private boolean refreshing = false;


    class ViewHolder {
        public TextView nicknameView;
        public TextView contentView;
        public TextView timeView;
        public ImageView avatar;
        public CheckBox checkBox;
    }

    public SystemMessageAdapter(Context context, ListView listView, String url, TextView editButton, Button deleteButton, Button selectAllButton) {
        super(context, listView, url);
        this.context = context;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.selectAllButton = selectAllButton;
        messageManager = new SystemMessageManager(context);
        initAnimation();
    }

    @Override
    protected void onRefreshState(int state) {
        super.onRefreshState(state);
        if (state == 1 && loadingFooter != null) {
            loadingFooter.showMessage(context.getString(R.string.no_comment_praise));
        }
    }

    @Override
    protected void onDataItemClick(View view, int position) {
        super.onDataItemClick(view, position);
        SystemMessage item = getItem(position);
        if (editMode) {//编辑状态
            if (item.undeletable)
                return;
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.sysmsg_collection_cb);
            checkBox.toggle();
            if (checkBox.isChecked()) {
                selectedPositions.put(position, true);
            } else {
                selectedPositions.remove(position);
            }
            if (selectedPositions.size() > 0) {
                deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete) + "(" + selectedPositions.size() + ")");
                if (selectedPositions.size() == dataList.size()) {
                    allSelected = true;
                    selectAllButton.setText(context.getString(R.string.my_discover_news_collection_cancelall));
                } else {
                    allSelected = false;
                    selectAllButton.setText(context.getString(R.string.my_discover_news_collection_selectall));
                }
            } else {
                allSelected = false;
                selectAllButton.setText(context.getString(R.string.my_discover_news_collection_selectall));
                deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete));
            }
        } else
            handleItemClick(context, item, view);
    }

    /**
     * Checked in order: a detail URL opens the news detail screen with article id, detail URL and
     * resource type; otherwise a nonzero placeId switches tabs; otherwise an empty url shakes the
     * row; otherwise openUrlType 0 opens an external viewer and any other value the in-app web
     * view.
     */
    private void handleItemClick(Context context, SystemMessage item, View view) {
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rly_sys);
        if (!StringUtils.isEmpty(item.detailUrl)) {
            Intent intent = ImplicitStatic.getNewsDetailPlusActivityIntent();
            Bundle bundle = new Bundle();
            bundle.putString("articleid", String.valueOf(item.articleId));
            bundle.putString("detailurl", item.detailUrl);
            bundle.putInt("resourcetype", item.resourceType);
            intent.putExtras(bundle);
            intent.setPackage(AppContext.AppContext.getPackageName());
            this.context.startActivity(intent);

        } else if (item.placeId != 0) {//信息流外跳(外跳id)
            BottomTabNavigator.getInstance().switchTabAndFinish(context, item.placeId);
        } else if (StringUtils.isEmpty(item.url)) {//web为空
            if (slideAnimation != null && !animating)
                layout.startAnimation(slideAnimation);
        } else if(item.openUrlType==0){
            openExternalUrl(item);
        }else{
            openWebView(item);
        }
    }

    /**
     * Both dates are truncated to local midnight before the millisecond difference is divided by
     * 86400000, so 23:00 on one day and 01:00 the next give 1; the result is negative when bdate
     * is the earlier day.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        smdate = cal.getTime();
        cal.setTime(bdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        bdate = cal.getTime();
        long between_days = (bdate.getTime() - smdate.getTime()) / (1000 * 3600 * 24);
        return (int) between_days;
    }

    /**
     * The in-app page gets the message URL and uses its text content as the title.
     */
    private void openWebView(SystemMessage item) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra("URL", item.url);
        intent.putExtra("TITLE", item.textContent);
        intent.setPackage(AppContext.AppContext.getPackageName());
        context.startActivity(intent);
    }

    /**
     * When no installed app can handle the URL, startActivity throws and the message falls back to
     * the in-app web view.
     */
    private void openExternalUrl(SystemMessage item) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(item.url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openWebView(item);
        }
    }

	@Override
    protected void loadData(String endid) {
		super.loadData(endid);
        if (CurrentAccount.getAccount() != null)
            sysMsgCount = PreferenceUtils.getString(context, CurrentAccount.getAccount().account + "SYSTEMMESSAGE");
        if (StringUtils.isEmpty(sysMsgCount))
            sysMsgCount = "0";
        if (CurrentAccount.getAccount() == null)
        	sysMsgCount = "0";
		AccountBusiness.getInstance().requestSystemMessage(context, nextCursor, sysMsgCount, 100, new Requestor.RequestCallback() {

			@Override
			public void onSuccess(Requestor requestor, String message) {
				// A callback that is empty or "0" ends paging and tells appendData there is no
				// more data; any other value becomes the next cursor. The edit button is shown and
				// clickable only while dataList has rows.
				try {
					if (requestor instanceof SystemMessageRequestor) {
						JSONObject jsonObject = ((SystemMessageRequestor) requestor).getResult();
						messageManager.parse(jsonObject);
                        updateReadState();
                        if (StringUtils.isEmpty(messageManager.callback) || "0".equals(messageManager.callback)) {//没有更多数据
                            nextCursor = null;
                            appendData( messageManager.messages,true,0,refreshing);
						}else{
                            nextCursor = messageManager.callback;
                            appendData( messageManager.messages,false,0,refreshing);
                        }
                        refreshing = false;

                        if (dataList.size() > 0) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setClickable(true);
                        } else {
                            editButton.setVisibility(View.INVISIBLE);
                            editButton.setClickable(false);
                        }
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onLoadFailed();
					refreshing = false;
				}
			}

			@Override
			public void onFailure(Requestor requestor, int arg1, String arg2) {
                onLoadFailed();
                refreshing = false;
			}
		});
    }


    /**
     * Unless UserInfoHelper.isEarlier(stored, nowTime) returns true, nowTime is replaced by the
     * stored value before being saved, so the saved value changes only in that case. The unread
     * count preference is then set to 0 and a zero count is broadcast.
     */
    private void updateReadState() {
        if (messageManager == null) {
            return;
        }
        String curCheckTimer = "";
        if (CurrentAccount.getAccount() != null)
            curCheckTimer = PreferenceUtils.getString(context, CurrentAccount.getAccount().account + "SYSTEMMESSAGE");
        if (StringUtils.isEmpty(curCheckTimer))
            curCheckTimer = "";
        if (!StringUtils.isEmpty(messageManager.nowTime)) {
            if (!StringUtils.isEmpty(curCheckTimer))
                if (!UserInfoHelper.isEarlier(curCheckTimer, messageManager.nowTime)) {
                    // 要把返回最新时间字符串更新为 查看时间
                    messageManager.nowTime = curCheckTimer;
                }
            if (CurrentAccount.getAccount() != null)
                PreferenceUtils.putString(context, CurrentAccount.getAccount().account + "SYSTEMMESSAGE", messageManager.nowTime);
        }
        // 保存消息数到本地
        PreferenceUtils.putInt(context, "system_message_read", 0);
        Intent intentSysMsg = new Intent();
        intentSysMsg.putExtra("sysmsgcount", 0);
        EventBus.fireEvent(EventType.ACCOUNT_SYSTEM_MESSAGE_SUCCESS, intentSysMsg);
    }

    @Override
    protected View getHolderView(Object viewHolder) {
        return null;
    }

    @Override
    protected View createItemView(int position) {
        return null;
    }

    @Override
    protected Object createHolder(View convertView) {
        return null;
    }

    @Override
    protected void bindView(Object viewHolder, SystemMessage msg, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // 人名
            holder.nicknameView.setText(msg.siName);
            // 消息内容
            holder.contentView.setText(msg.textContent);
            // 消息时间
            holder.timeView.setText(msg.downTime);
            //头像
            if (!StringUtils.isEmpty(msg.sysPicUrl))
                UserInfoHelper.loadAvatar(holder.avatar, msg.sysPicUrl);
            else
                holder.avatar.setImageResource(R.drawable.housekeeper);
            if (!StringUtils.isEmpty(msg.linkText)) {
                String value = msg.textContent;
                String highlightValue = msg.linkText;
                int index = 0;
                for (int i = 0; i < value.length() - highlightValue.length() + 1; i++) {
                    String subValue = value.substring(i, i + highlightValue.length());
                    if (subValue.equals(highlightValue)) {
                        index = i;
                        break;
                    }
                }
                SpannableString contentSp = new SpannableString(msg.textContent);
                int end = index + msg.linkText.length();
                if (end > msg.textContent.length())
                    end = msg.textContent.length();
                contentSp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.spannable_text_color)), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentView.setText(contentSp);
            }
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // getView inflates and binds rows itself instead of using the base hooks above.
        SystemMessage item = getItem(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.system_message_detail_item, null);
            holder = new ViewHolder();
            // 人的头像
            holder.avatar = (ImageView) convertView.findViewById(R.id.reply_avator);
            // 人名
            holder.nicknameView = (TextView) convertView.findViewById(R.id.message_nickname);
            // 时间
            holder.timeView = (TextView) convertView.findViewById(R.id.reply_time);
            // 回复的内容
            holder.contentView = (TextView) convertView.findViewById(R.id.reply_comment);
            //编辑状态下用来选中的checkbox
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.sysmsg_collection_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep their previous checkbox state, so it is reset from selectedPositions
        // on every bind; undeletable rows never show a checkbox.
        if (editMode && !item.undeletable) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectedPositions.containsKey(position) && (selectedPositions.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        bindView(holder, item, position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The row moves 20 px right and back, 50 ms per pass, repeated 5 times in reverse mode: six
     * passes, about 300 ms, ending at its starting point.
     */
    public void initAnimation() {
        slideAnimation = new TranslateAnimation(
                0f, 20f, 0f, 0f);
        slideAnimation.setDuration(50l);
        slideAnimation.setRepeatCount(5);
        slideAnimation.setRepeatMode(Animation.REVERSE);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Returns the number of entries in selectedPositions, or 0 when none are set. Ids are gathered
     * before any row is removed, so positions still point at the right items. Positions are sorted
     * and removed from the highest down so earlier removals do not shift later indexes; for
     * example, {1, 4} removes 4 then 1. Removing the current last row sets a per-account
     * SYSTEM_MSG_IS_DELETE flag.
     */
    public int deleteSelected() {
        int selection = 0;
        if (selectedPositions.containsValue(true)) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Integer, Boolean> entry : selectedPositions.entrySet()) {
                selection++;
                int position = entry.getKey();
                if (entry.getValue())
                    sb.append(getItem(position).siId).append(",");
                pendingDeletePositions.add(position);
            }
            Collections.sort(pendingDeletePositions);
            for (int i = pendingDeletePositions.size() - 1; i >= 0; i--) {
                if(pendingDeletePositions.get(i) == dataList.size()-1){
                    String accountId = "";
                    if (CurrentAccount.getAccount() != null)
                        accountId = CurrentAccount.getAccount().account;
                    PreferenceUtils.putBoolean(context, accountId + "SYSTEM_MSG_IS_DELETE", true);
                }
                dataList.remove((int) pendingDeletePositions.get(i));
            }
            // Drops the trailing comma, leaving ids such as "12,15".
            sb.deleteCharAt(sb.length() - 1);
            String ids = sb.toString();
            // The server is called only with an account. Success shows any reply text and reloads
            // from the first page; failure only shows the error, and the rows stay removed
            // locally.
            if (CurrentAccount.getAccount() != null) {
            	AccountBusiness.getInstance().requestSiid(context, ids, new Requestor.RequestCallback() {
    				
    				@Override
    				public void onSuccess(Requestor requestor, String responseString) {
    					if (!StringUtils.isEmpty(responseString))
    						ToastUtils.show(context, responseString);
    					refresh();
    				}
    				
    				@Override
    				public void onFailure(Requestor requestor, int arg1, String errorString) {
    					if (!StringUtils.isEmpty(errorString))
    						ToastUtils.show(context, errorString);
    				}
    			});
            }
            // Selection state is reset right away, before the server replies.
            selectedPositions.clear();
            pendingDeletePositions.clear();
            allSelected = false;
        }
        return selection;
    }

    public void updateSelectAll() {
        // Rebuilds the selection from scratch: every deletable row when allSelected is true, none
        // otherwise; the delete label then shows the new count.
        selectedPositions.clear();
        if (allSelected) {
            for (int i = 0; i < dataList.size(); i++) {
                if (!dataList.get(i).undeletable)
                    selectedPositions.put(i, true);
            }
        }
        if (selectedPositions.size() > 0) {
            deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete) + "(" + selectedPositions.size() + ")");
        } else {
            deleteButton.setText(context.getString(R.string.my_discover_news_collection_delete));
        }
    }

    @Override
    public void refresh() {
        nextCursor = null;
        refreshing = true;
        messageManager.messages.clear();
        super.refresh();
    }

    /**
     * Only the map is cleared; allSelected and the button labels keep their current values.
     */
    public void clearSelection() {
        selectedPositions.clear();
    }
}
