package com.solrovia.commonlib.utils.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.solrovia.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticon panel under a comment box: pages of emoticons of the installed plugin. The host
 * activity implements OnEmojiInputListener (delete) and EmojiGridFragment.OnEmojiSelectedListener.
 */
public class EmojiFragment extends Fragment {

    public interface OnEmojiInputListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    /** The emoticons the pages were built from. */
    private List<EmojiItem> shown;
    private ViewTreeObserver.OnGlobalLayoutListener refresher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emojicons, container, false);
        final ViewPager pager = (ViewPager) view.findViewById(R.id.emojis_pager);
        showPages(pager);
        // The plugin updater refills the list when the plugin arrives later; the next layout
        // builds the pages again from the new list.
        refresher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!shown.equals(EmojiUtil.emojiList)) {
                    showPages(pager);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(refresher);
        return view;
    }

    @Override
    public void onDestroyView() {
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(refresher);
        super.onDestroyView();
    }

    private void showPages(ViewPager pager) {
        shown = new ArrayList<EmojiItem>(EmojiUtil.emojiList);
        final int pages = Math.max(1, (shown.size() + EmojiGridFragment.PAGE_SIZE - 1)
                / EmojiGridFragment.PAGE_SIZE);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EmojiGridFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
    }

    /** Puts the emoticon code in place of the selection. */
    public static void input(EditText editText, String emoji) {
        if (editText == null || emoji == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    public static void insertEmoji(EditText editText, String emoji) {
        input(editText, emoji);
    }

    /** Deletes the emoticon code before the cursor as a whole, else one character. */
    public static void backspace(EditText editText) {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end > 0 && text.charAt(end - 1) == ']') {
            int start = text.toString().lastIndexOf('[', end - 1);
            if (start >= 0 && EmojiUtil.find(text.subSequence(start, end).toString()) != null) {
                text.delete(start, end);
                return;
            }
        }
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
