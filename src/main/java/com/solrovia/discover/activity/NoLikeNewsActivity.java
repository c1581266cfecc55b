package com.solrovia.discover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solrovia.account.session.CurrentAccount;
import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.discover.R;
import com.solrovia.discover.api.DiscoverDataManager;
import com.solrovia.discover.model.NameValueItem;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.mobo.sdk.util.StringUtils;
import com.solrovia.mobo.sdk.util.ToastUtils;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Set;

/**
 * "Not interested" panel for a card with tags (ShareDialog.showNoLikeMenu): shown at the tapped
 * spot ("xPi", "yPi"), the user picks the tags he dislikes, and the card ("bean") is reported with
 * action 8 and those tags, then removed from the lists through DISLIKE_NEWS.
 */
public class NoLikeNewsActivity extends Activity {

    private NewsCard bean;
    private final Set<Integer> picked = new HashSet<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_like_layout);
        setFinishOnTouchOutside(true);
        bean = (NewsCard) getIntent().getSerializableExtra("bean");
        if (bean == null || bean.tags == null) {
            finish();
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.y = getIntent().getIntExtra("yPi", 0);
        getWindow().setAttributes(params);

        GridView grid = (GridView) findViewById(R.id.tag_grid);
        grid.setAdapter(new ArrayAdapter<NameValueItem>(this, R.layout.dislike_news_listitem, R.id.tag_name, bean.tags) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(R.id.tag_name)).setText(getItem(position).name);
                mark(view, position);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!picked.remove(position)) {
                    picked.add(position);
                }
                mark(view, position);
            }
        });
        findViewById(R.id.btn_dislike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislike();
            }
        });
    }

    private void mark(View view, int position) {
        view.setBackgroundResource(picked.contains(position) ? R.drawable.dislikenews_press : R.drawable.dislikenews_normal);
    }

    private void dislike() {
        JSONArray tags = new JSONArray();
        for (int i = 0; i < bean.tags.size(); i++) {
            if (picked.contains(i)) {
                tags.put(bean.tags.get(i).value);
            }
        }
        final String account = CurrentAccount.hasAccount() ? CurrentAccount.getAccountId() : "no_account";
        final Context context = getApplicationContext();
        DiscoverDataManager.requestNewsListWithArray(context, account, String.valueOf(bean.id), 8,
                bean.placeId, bean.index, tags, new Requestor.RequestCallback() {
                    @Override
                    public void onSuccess(Requestor requestor, String message) {
                        if (!StringUtils.isEmpty(message)) {
                            ToastUtils.show(context, message);
                        }
                    }

                    @Override
                    public void onFailure(Requestor requestor, int errorCode, String message) {
                        if (!StringUtils.isEmpty(message)) {
                            ToastUtils.show(context, message);
                        }
                    }
                });
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        EventBus.fireEvent(EventType.DISLIKE_NEWS, intent);
        finish();
    }
}
