package com.solrovia.commonlib.utils.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.solrovia.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the emoticon panel: PAGE_SIZE emoticons and a delete cell at the end.
 */
public class EmojiGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String emoji);
    }

    static final int PAGE_SIZE = 20;

    private List<EmojiItem> items;

    static EmojiGridFragment newInstance(int page) {
        EmojiGridFragment fragment = new EmojiGridFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicon_grid, container, false);
        int start = getArguments().getInt("page") * PAGE_SIZE;
        items = new ArrayList<EmojiItem>(EmojiUtil.emojiList.subList(Math.min(start, EmojiUtil.emojiList.size()),
                Math.min(start + PAGE_SIZE, EmojiUtil.emojiList.size())));
        GridView grid = (GridView) view.findViewById(R.id.emoji_gridView);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == items.size()) {
            if (getActivity() instanceof EmojiFragment.OnEmojiInputListener) {
                ((EmojiFragment.OnEmojiInputListener) getActivity()).onEmojiconBackspaceClicked(view);
            }
        } else if (getActivity() instanceof OnEmojiSelectedListener) {
            ((OnEmojiSelectedListener) getActivity()).onEmojiSelected(items.get(position).name);
        }
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.emojicon_item, parent, false);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.emojicon_icon);
            if (position < items.size()) {
                icon.setImageBitmap(EmojiUtil.getBitmap(items.get(position)));
            } else {
                icon.setImageResource(android.R.drawable.ic_input_delete);
            }
            return convertView;
        }
    }
}
