package com.solrovia.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solrovia.account.R;
import com.solrovia.account.activity.AccountMessageActivity;
import com.solrovia.account.adapter.LikedCommentAdapter;
import com.solrovia.account.config.AccountConfig;
import com.solrovia.account.model.LikedInfo;

/**
 * Second tab of AccountMessageActivity: the likes my comments got.
 */
public class LikedFragment extends Fragment {

    public interface LikedCallback {
        void onLikedInfoLoaded(LikedInfo likedInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.liked_fragment, container, false);
        ListView listView = (ListView) root.findViewById(R.id.list);
        LikedCommentAdapter adapter = new LikedCommentAdapter(getActivity(), listView,
                AccountConfig.getRewardCallbackUrl(), new LikedCallback() {
            @Override
            public void onLikedInfoLoaded(LikedInfo likedInfo) {
                if (getActivity() instanceof AccountMessageActivity) {
                    ((AccountMessageActivity) getActivity()).setTabMsgCount(likedInfo.count, 1);
                }
            }
        });
        listView.setAdapter(adapter);
        adapter.refresh();
        return root;
    }
}
