package com.solrovia.discover.api;

import android.content.Context;
import android.content.Intent;

import com.solrovia.commonlib.event.EventBus;
import com.solrovia.commonlib.event.EventType;
import com.solrovia.discover.R;
import com.solrovia.resmodule.ApiUrls;

/**
 * Shares a list card (joke) through the system share sheet, linking to the card's share page.
 * Card share taps stay blocked until SHARE_DIALOG says the sheet is done; that is sent once the
 * sheet has been handed over.
 */
public class CardShareHelper {

	public static void shareCard(Context context, String articleId) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, ApiUrls.getShareUrl() + "?articleid=" + articleId);
		Intent chooser = Intent.createChooser(send, context.getString(R.string.share_chooser_title));
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
		Intent done = new Intent();
		done.putExtra("DIALOG_KEY", true);
		EventBus.fireEvent(EventType.SHARE_DIALOG, done);
	}
}
