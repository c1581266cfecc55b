/*
 * Shows the comment thread for one news card passed in through the intent, and lets the user write
 * comments with the keyboard or an emoji panel, collect or uncollect the card, and share it.
 * onCreate tints the status bar, then initViews reads the intent extras and starts the adapter
 * loading comments. After that, loadShareContent fetches the share data and bindClickListeners
 * wires the remaining views. onClick dispatches every tap by view id. Several values are shared
 * across callbacks and must stay consistent: emojiShown with the switch icon, collectionState with
 * the collect button, and the adapter's reply target, which onTouch clears.
 */
package com.solrovia.discover.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrovia.account.business.AccountBusiness;
import com.solrovia.account.business.AccountRequestLauncher;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.analytics.StatAnalytics;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.base.BaseActivity;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.ui.PullToRefreshListView;
import com.solrovia.commonlib.ui.StatusBarTint;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.PreferenceUtils;
import com.solrovia.commonlib.utils.TitleBarHelper;
import com.solrovia.commonlib.utils.emoji.EmojiFragment;
import com.solrovia.commonlib.utils.emoji.EmojiGridFragment;
import com.solrovia.discover.R;
import com.solrovia.discover.adapter.CommentListAdapter;
import com.solrovia.discover.entity.EmoticonDetail;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.ShareInfoRequest;
import com.solrovia.discover.util.CollectHelper;
import com.solrovia.mobo.sdk.analytics.Analytics;
import com.solrovia.mobo.sdk.util.NetworkUtils;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;
import com.solrovia.mobo.sdk.util.view.KeyboardUtils;
import com.solrovia.my.branch.ShareManager;

/**
 * Acts as its own listener for text changes, clicks, list touches and the emoji fragment's input
 * and selection callbacks, so all UI state changes are funnelled through the methods below.
 */
public class CommentActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener, View.OnTouchListener, EmojiFragment.OnEmojiInputListener,
        EmojiGridFragment.OnEmojiSelectedListener {
    // 分享按钮是否可用
    private Boolean shareEnabled = true;
    private RelativeLayout commentLayout;
    private RelativeLayout blankLayout;
    private Button collectButton;
    private Button sendButton;
    private Context context;
    private PullToRefreshListView commentList;
    private EditText commentEdit;
    private CommentListAdapter commentAdapter;
    /**
     * Read from the "bean_for_comment" extra in initViews and dereferenced there without a null
     * check, so the extra must be present. Its id keys the comment request, the share URL, the
     * collect helper and the analytics calls.
     */
    private NewsCard commentBean;
    private InputMethodManager inputMethodManager;
    private LinearLayout editCommentLayout;
    private OnCommentSentListener commentSentListener;
    // 表情符号
    private LinearLayout emojiLayout;
    private RelativeLayout editViewLayout;
    private ImageView emojiSwitch;
    /**
     * Tracks whether the emoji panel is open. Every place that shows or hides the panel also swaps
     * the switch icon, so the two stay in step.
     */
    private boolean emojiShown = false;
    /**
     * Only 7 and 6 are acted on. Any other value from the intent leaves the button's layout
     * background and makes a collect tap do nothing except disable the button.
     */
    private int collectionState;// 记录收藏按钮的点击状态
    private TextView commentCountView;
    /**
     * Taken from the "count_text" extra, defaulting to 0. It only decides whether the badge is
     * shown and what number it displays.
     */
    private int commentCount;
    private Button shareButton;

    /**
     * Intent extra key for the starting collection state. COLLECTION_STATE below is the key used
     * in the event data this screen fires.
     */
    public static final String RECEIVE_STATE = "receive_state";
    public static final String COLLECTION_STATE = "collection_state";
    public static final String IS_EDIT_KEY = "is_edit"; // 是否直接进入编辑模式
    private CollectHelper collectHelper;
    /**
     * Token in the stored share URL template that is replaced with the card id. For example, a
     * template "a/{id}/b" with id 42 becomes "a/42/b".
     */
    private static final String ID_PLACEHOLDER = "{id}";
    /**
     * Stays null until the share request succeeds. Sharing before then sends empty strings for
     * title, icon, text and URL.
     */
    private EmoticonDetail shareInfo;
    private ShareManager shareHelper;
    /**
     * One-shot flag: consumed after the first load finishes so later loads do not reopen the
     * keyboard.
     */
    private Boolean isEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_detail);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            setStatusBarTranslucent(true);

            StatusBarTint systemBarTintPlugin = new StatusBarTint(this);
            systemBarTintPlugin.setTintEnabled(true);
            systemBarTintPlugin
                    .setTintResource(R.color.common_titlebar_bg);
        }

        // Must be assigned before initViews, which uses context for the input service, the adapter
        // and the collect helper.
        context = this;
        this.initViews();
        // Runs after initViews because it reads commentBean.id to build the share URL.
        this.loadShareContent();
        this.bindClickListeners();
    }

    private void initViews() {
        TitleBarHelper.setTitle(this, "");
        // Kept in a field because the adapter, send callbacks and onTouch all use it to show or
        // hide the soft keyboard.
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        commentList = (PullToRefreshListView) findViewById(R.id.scroll_tab_1);
        commentEdit = (EditText) findViewById(R.id.et_edit_comment);
        commentEdit.setOnClickListener(this);
        commentLayout = (RelativeLayout) findViewById(R.id.rly_comment);
        blankLayout = (RelativeLayout) findViewById(R.id.rly_blank);
        editCommentLayout = (LinearLayout) findViewById(R.id.rly_edit_comment);
        emojiSwitch = (ImageView) findViewById(R.id.iv_swich);
        emojiSwitch.setOnClickListener(this);
        emojiLayout = (LinearLayout) findViewById(R.id.ll_emojis);
        editViewLayout = (RelativeLayout) findViewById(R.id.rly_editView);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        sendButton = (Button) findViewById(R.id.btn_edit);
        collectButton = (Button) findViewById(R.id.btn_collect);
        shareButton = (Button) findViewById(R.id.image_share);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        commentEdit.addTextChangedListener(this);
        commentList.setDivider(null);
        //设置评论页不支持下拉刷新
        commentList.setPullEnable(false);

        commentCount = getIntent().getIntExtra("count_text",
                0);
        commentBean = (NewsCard) getIntent()
                .getSerializableExtra("bean_for_comment");
        // The adapter gets the edit box, keyboard manager and layouts so it can switch into reply
        // mode itself and set replyId and replyToUserId, which onClick later sends.
        commentAdapter = new CommentListAdapter(context, commentList,
                commentBean, commentEdit, inputMethodManager, commentLayout,
                editCommentLayout, blankLayout, this, false);
        commentAdapter.hideDividers();
        commentAdapter.setAutoLoad(true);
        commentAdapter.loadComments();
        commentList.requestFocus();
        // A scroll on the list while typing abandons the edit; see onTouch.
        commentList.setOnTouchListener(this);
        // A count of 0 or less hides the badge but keeps its space, because INVISIBLE still takes
        // part in layout.
        if (commentCount > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(commentCount));
        } else {
            commentCountView.setVisibility(View.INVISIBLE);
        }

        // 添加收藏、分享控件
        shareHelper = new ShareManager();

        // 7 表示未收藏，6 表示已收藏
        collectionState = getIntent().getIntExtra(RECEIVE_STATE,
                7);
        if (collectionState == 7) {
            collectButton
                    .setBackgroundResource(R.drawable.discover_new_nocollect);
        } else if (collectionState == 6) {
            collectButton
                    .setBackgroundResource(R.drawable.discover_new_collected);
        }

        // The helper receives the button and the starting state. onClick then keeps
        // collectionState in step by flipping it on each tap.
        collectHelper = new CollectHelper(context, collectButton,
                String.valueOf(commentBean.id), collectionState);

        isEdit = getIntent().getBooleanExtra(IS_EDIT_KEY, false);
        // When the screen was opened with IS_EDIT_KEY true, edit mode opens once the first page of
        // comments has loaded. isEdit is then cleared so further loads leave the input alone.
        commentAdapter
                .setRefreshListener(new CommentListAdapter.LoadFinishedListener() {

                    @Override
                    public void onLoadFinished() {

                        if (isEdit) {
                            setEditMode(true);
                            isEdit = false;
                        }
                    }
                });

        // Puts the emoji grid into the emojicons container. The activity implements the fragment's
        // listener interfaces, whose handlers are near the end of the class.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emojicons, EmojiFragment.newInstance()).commit();
    }

    private void bindClickListeners() {
        commentLayout.setOnClickListener(this);
        editCommentLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        editViewLayout.setOnClickListener(this);
    }

    /**
     * true hides the comment bar and shows the edit row with focus and keyboard. false does the
     * reverse and only clears focus; callers such as onTouch hide the keyboard themselves first.
     */
    public void setEditMode(boolean isEdit) {
        if (isEdit) {
            commentLayout.setVisibility(View.INVISIBLE);
            editCommentLayout.setVisibility(View.VISIBLE);
            showEditInput(commentEdit);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            editCommentLayout.setVisibility(View.INVISIBLE);
            commentEdit.clearFocus();
        }
    }

    public void loadShareContent() {

        // Share URL template stored under "COMMENT_SHARE". If it is null or empty no request is
        // made and shareInfo stays null. A failed request is ignored the same way.
        String url = PreferenceUtils.getString(context, "COMMENT_SHARE", null);
        if (!TextUtils.isEmpty(url)) {
            url = url.replace(ID_PLACEHOLDER, String.valueOf(commentBean.id));
            final ShareInfoRequest request = new ShareInfoRequest(context, url);
            request.execute(new Requestor.RequestCallback() {

                @Override
                public void onFailure(Requestor task, int errorCode, String errorStr) {

                }

                @Override
                public void onSuccess(Requestor task, final String response) {

                    shareInfo = request.getArticle();
                    // The share button is enabled only once share data has arrived.
                    shareButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Opening the keyboard also closes the emoji panel and resets its icon, so both never show at
     * once. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
     */
    public void showEditInput(EditText editText) {
        editText.requestFocus();
        emojiLayout.setVisibility(View.GONE);
        emojiSwitch.setImageResource(R.drawable.emoji_icon);
        emojiShown = false;
        inputMethodManager.showSoftInput(editText, 1);

    }

    @Override
    public void onClick(View v) {
        // 发送按钮点击事件
        if (v.getId() == R.id.btn_edit) {
            // Checks run in order: logged-in account, non-empty trimmed text, then network. Each
            // failure shows its own toast and sends nothing, so whitespace-only text is rejected
            // here.
            String content = commentEdit.getText().toString().trim();
            boolean result = CurrentAccount.hasAccount();
            if (result) {
                if (!StringUtils.isEmpty(content)) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Analytics.onEvent(context, "100225");
                        StatAnalytics.onEvent(context,
                                100225,
                                "100225", 0,
                                100225,
                                "100225", commentBean == null ? 0 : commentBean.id,
                                AppConstants.statChannel, null);
                        // Disabled so the comment cannot be sent twice while the request is
                        // pending. Both callbacks below re-enable it.
                        sendButton.setEnabled(false);
                        // replyId and replyToUserId come from the adapter. onTouch resets them to
                        // null and 0 when editing is abandoned.
                        AccountRequestLauncher.sendRequest(
                                context, String.valueOf(commentBean.id),
                                commentBean.placeId, commentBean.index,
                                commentAdapter.replyId, content,
                                commentAdapter.replyToUserId, new Requestor.RequestCallback() {

                                    @Override
                                    public void onSuccess(Requestor task,
                                                            String jsonContent) {
                                        // The server response text, if any, is shown as-is as the
                                        // success message.
                                        if (!StringUtils.isEmpty(jsonContent)) {
                                            ToastUtils.showToast(context, jsonContent);
                                        }
                                        // Clears the input and restores the default hint, which a
                                        // reply may have changed, then hides the keyboard before
                                        // notifying the listener.
                                        commentEdit.setText(null);
                                        commentEdit.setHint(context.getString(R.string.comment_write));
                                        inputMethodManager
                                                .hideSoftInputFromWindow(
                                                        commentEdit
                                                                .getWindowToken(),
                                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                        if (commentSentListener != null) {
                                            commentSentListener.onCommentSent();
                                        }
                                        sendButton.setEnabled(true);
                                    }

                                    @Override
                                    public void onFailure(Requestor task,
                                                             int id, String type) {
                                        // Re-enabled first so the user can retry. The error text
                                        // is shown only when the server supplied one.
                                        sendButton.setEnabled(true);
                                        Analytics.onEvent(context, "100224");

                                        StatAnalytics
                                                .onEvent(
                                                        context,
                                                        100224,
                                                        "100224", 0,
                                                        100224,
                                                        "100224",
                                                        commentBean == null ? 0
                                                                : commentBean.id,
                                                        AppConstants.statChannel, null);
                                        if (!StringUtils.isEmpty(type)) {
                                            ToastUtils.showToast(context, type);
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.showToast(context,
                                context.getString(R.string.connect_wif_network_unavailable));
                    }
                } else {
                    ToastUtils.showToast(context,
                            context.getString(R.string.comment_content_null));
                }
            } else {
                ToastUtils.showToast(context,
                        context.getString(R.string.wifi_need_login));
            }
        } else if (v.getId() == R.id.rly_editView) { // 点击编辑框时
            setEditMode(true);
        } else if (v.getId() == R.id.btn_collect) { // 收藏按钮的点击事件
            // The state is flipped locally before the helper's result is known, and the event
            // carries the new value. For example, a tap in state 7 calls COLLECT, sets 6, and
            // fires data with COLLECTION_STATE = 6.
            collectButton.setClickable(false);
            if (collectionState == 7) {
                collectHelper.setClickEvent(CollectHelper.COLLECT);
                collectionState = 6;
                Analytics.onEvent(context, "100202");
                StatAnalytics.onEvent(context,
                        100202,
                        "100202", 0,
                        100202,
                        "100202", commentBean.id, AppConstants.statChannel, null);
                Intent data = new Intent();
                data.putExtra(COLLECTION_STATE, collectionState);
                EventBus.fireEvent(EventType.COLLECTION_STATE, data);
            } else if (collectionState == 6) {
                collectHelper.setClickEvent(CollectHelper.UNCOLLECT);
                collectionState = 7;
                Analytics.onEvent(context, "100203");
                StatAnalytics.onEvent(context,
                        100203,
                        "100203", 0,
                        100203,
                        "100203", commentBean.id, AppConstants.statChannel, null);
                Intent data = new Intent();
                data.putExtra(COLLECTION_STATE, collectionState);
                EventBus.fireEvent(EventType.COLLECTION_STATE, data);
            }
        } else if (v.getId() == R.id.image_share) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Analytics.onEvent(context, "100204");
                StatAnalytics.onEvent(context,
                        100204, "100204", 0,
                        100204, "100204",
                        commentBean.id, AppConstants.statChannel, null);
                // The share analytics event is logged even when sharing then does nothing because
                // shareEnabled is false or no account is logged in.
                if (shareEnabled && CurrentAccount.getAccount() != null) {
                    String title = "";
                    String iconUrl = "";
                    String shortContent = "";
                    String url = "";
                    int id = 0;
                    // Missing share data falls back to empty strings and a missing card to id 0,
                    // so share is still called.
                    if (shareInfo != null) {
                        title = shareInfo.title;
                        iconUrl = shareInfo.icon;
                        shortContent = shareInfo.subtitle;
                        url = shareInfo.extra;
                    }
                    if (commentBean != null) {
                        id = commentBean.id;
                    }
                    shareHelper.share(this, 0, title, iconUrl, shortContent, url, 1, id, CurrentAccount.getAccount().account, null, 0, new ShareManager.ShareCallback() {

                        @Override
                        public void onShareFinished(int type) {
                            // A reward is requested only when the share manager reports support,
                            // using the channel the user shared through.
                            if (shareHelper.supportsUpdate()) {
                                AccountBusiness.getInstance().requestReward(
                                        context,
                                        1,
                                        shareHelper.getShareChannel(context));
                            }
                        }
                    });
                }
            } else {
                ToastUtils.showToast(context,
                        context.getString(R.string.connect_wif_network_unavailable));
            }
        } else if (v.getId() == R.id.iv_swich) { // 切换表情和输入法
            // Opening the panel hides the keyboard and shows the panel 50 ms later through the
            // edit box's handler. emojiShown stays false until then.
            if (!emojiShown) {
                KeyboardUtils.hideKeyboard(commentEdit);
                commentEdit.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        emojiLayout.setVisibility(View.VISIBLE);
                        emojiSwitch.setImageResource(R.drawable.keybord_icon);
                        emojiShown = true;
                    }
                }, 50);
            } else {
                // Closing the panel swaps straight back to the keyboard with no delay.
                emojiLayout.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(commentEdit);
                emojiSwitch.setImageResource(R.drawable.emoji_icon);
                emojiShown = false;
            }
        } else if (v.getId() == R.id.et_edit_comment) {
            // A tap on the text field means keyboard input, so the emoji panel is closed.
            emojiLayout.setVisibility(View.GONE);
            emojiSwitch.setImageResource(R.drawable.emoji_icon);
            emojiShown = false;
        }

    }

    /**
     * Only one listener is held; a new call replaces the previous one. It is invoked after a
     * successful send.
     */
    public void setOnCommentSentListener(OnCommentSentListener listener) {
        this.commentSentListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw length, not trimmed, so spaces alone turn the send button to its active
        // colour even though sending them is refused.
        if (s.toString().length() > 0) {
            sendButton.setTextColor(getResources().getColor(
                    R.color.new_common_tab_bg));
        } else {
            sendButton.setTextColor(getResources().getColor(
                    R.color.send_btn_text_color));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a move gesture while the keyboard is active for the edit box counts. The reply
        // target set by the adapter is reset to null and 0, so the next send is a top-level
        // comment.
        if ((event.getAction() == MotionEvent.ACTION_MOVE)
                && inputMethodManager.isActive(commentEdit)) {
            commentEdit.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(
                    commentEdit.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            commentEdit.setHint(context.getString(R.string.comment_write));
            commentAdapter.replyId = null;
            commentAdapter.replyToUserId = 0;
            setEditMode(false);
        }
        // Returns false so the list still receives the event and scrolls normally.
        return false;
    }

    /**
     * Sets or clears only the translucent-status bit, leaving the other window flags as they were,
     * then reapplies the attributes.
     */
    @TargetApi(19)
    private void setStatusBarTranslucent(boolean makeTranslucent) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (makeTranslucent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 防止在有表情时手动点击编辑框
        if (commentEdit.isFocusable()) {
            emojiLayout.setVisibility(View.GONE);
            emojiSwitch.setImageResource(R.drawable.emoji_icon);
            emojiShown = false;
        }
        if (shareHelper != null) {
            shareHelper.dismissShareDialog();
        }

    }

    /**
     * 评论发送成功后的监听器
     */
    public interface OnCommentSentListener {
        /**
         * Called once per successful send, after the input has been cleared and the keyboard
         * hidden.
         */
        void onCommentSent();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Deletes from the edit box at its cursor through the fragment's static helper.
        EmojiFragment.backspace(commentEdit);
    }

    @Override
    public void onEmojiSelected(String emojicon) {
        // Inserts the chosen emoji text into the edit box through the fragment's static helper.
        EmojiFragment.input(commentEdit, emojicon);
    }

    /**
     * Only calls the superclass; there is nothing to release here.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
