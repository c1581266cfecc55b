package com.solrovia.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.solrovia.account.R;
import com.solrovia.account.activity.AccountMessageActivity;
import com.solrovia.account.adapter.CommentAdapter;
import com.solrovia.account.business.ArticleCommentRequest;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.model.CommentItem;
import com.solrovia.account.model.CommentItem2;
import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.commonlib.utils.emoji.EmojiFragment;
import com.solrovia.commonlib.utils.emoji.EmojiUtil;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

/**
 * First tab of AccountMessageActivity: the replies to my comments. Tapping a reply opens the reply
 * box at the bottom, with the emoji panel the activity feeds through inputEmoji and
 * onEmojiconBackspaceClicked.
 */
public class CommentFragment extends Fragment implements View.OnClickListener {

    public interface CommentCallback {
        void onPageLoaded(CommentItem2 pageInfo);
    }

    private Context context;
    private CommentAdapter adapter;
    private View replyLayout;
    private View emojiLayout;
    private EditText replyEdit;
    private CommentItem replyItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(R.layout.comment_fragment, container, false);
        ListView listView = (ListView) root.findViewById(R.id.list);
        replyLayout = root.findViewById(R.id.reply_layout);
        emojiLayout = root.findViewById(R.id.fl_emojicons);
        replyEdit = (EditText) root.findViewById(R.id.edit_comment);
        root.findViewById(R.id.iv_swich).setOnClickListener(this);
        root.findViewById(R.id.btn_send).setOnClickListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_emojicons, EmojiFragment.newInstance())
                .commitAllowingStateLoss();
        adapter = new CommentAdapter(context, listView, AccountConfig.getRedCommentUrl(), this, new CommentCallback() {
            @Override
            public void onPageLoaded(CommentItem2 pageInfo) {
                if (getActivity() instanceof AccountMessageActivity) {
                    ((AccountMessageActivity) getActivity()).setTabMsgCount(pageInfo.count, 0);
                }
            }
        });
        listView.setAdapter(adapter);
        adapter.refresh();
        return root;
    }

    /**
     * Opens (show true) or closes the reply box for the given reply.
     */
    public void showReply(CommentItem item, boolean show) {
        replyItem = item;
        replyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        emojiLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            replyEdit.setText("");
            replyEdit.setHint(context.getString(R.string.comment_reply_hint, item.nickname));
            replyEdit.requestFocus();
            imm.showSoftInput(replyEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
        }
    }

    public void inputEmoji(String emoji) {
        EmojiFragment.input(replyEdit, emoji);
    }

    public void onEmojiconBackspaceClicked(View v) {
        EmojiFragment.backspace(replyEdit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_swich) {
            emojiLayout.setVisibility(emojiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v.getId() == R.id.btn_send) {
            sendReply();
        }
    }

    private void sendReply() {
        String text = replyEdit.getText().toString().trim();
        if (replyItem == null || TextUtils.isEmpty(text)) {
            ToastUtils.show(context, R.string.comment_content_null);
            return;
        }
        int accountId = CurrentAccount.getAccount() != null ? CurrentAccount.getAccount().accountId : 0;
        new ArticleCommentRequest(context, replyItem.articleId, -1, 0, replyItem.commentId,
                EmojiUtil.convertEmoji(text), accountId, AppConstants.deviceId).execute(new Requestor.RequestCallback() {
            @Override
            public void onSuccess(Requestor requestor, String message) {
                ToastUtils.show(context, R.string.comment_rpy_success);
                showReply(replyItem, false);
            }

            @Override
            public void onFailure(Requestor requestor, int code, String message) {
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.show(context, message);
                }
            }
        });
    }
}
