/*
 * Parses a horizontal card: its title, title link and icon, a button with before and after texts
 * and icons, a card type and status, and a list of CardDetail cells. Every key carries the
 * "horizontalcard" prefix. Parsing runs inside one try block, so any failure is printed and
 * swallowed instead of being thrown to the caller.
 */
package com.solrovia.discover.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorizontalCard implements Serializable {

	public List<CardDetail> details;
	public String title;
	public int titleId;
	public int titleType;
	public String titleUrl;
	public String buttonBeforeText;
	public String buttonAfterText;
	public String iconBefore;
	public String iconAfter;
	public int buttonId;
	public int buttonType;
	public String buttonUrl;
	public int titlePlace;
	public String titleIconUrl;
	public int cardType;
	public int buttonStatus;
	public static final int TYPE_ZERO = 0;
	public static final int TYPE_ONE = 1;

	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// An exception at any step stops parsing there. Fields read before it keep their new
			// values, and later fields keep their old values.
			try {
				title = json.optString("horizontalcardtitle");
				titleId = json.optInt("horizontalcardtitleid");
				titleType = json.optInt("horizontalcardtitletype");
				titleUrl = json.optString("horizontalcardtitleurl");
				buttonBeforeText = json
						.optString("horizontalcardbuttonbeforetext");
				buttonAfterText = json
						.optString("horizontalcardbuttonaftertext");
				iconBefore = json.optString("horizontalcardiconbefore");
				iconAfter = json.optString("horizontalcardiconafter");
				buttonId = json.optInt("horizontalcardbuttonid");
				buttonType = json.optInt("horizontalcardbuttontype");
				buttonUrl = json.optString("horizontalcardbuttonurl");
				cardType = json.optInt("horizontalcardtype");
				buttonStatus = json.optInt("horizontalcardbuttonstatus");
				titlePlace = json.optInt("horizontalcardtitleplace");
				titleIconUrl = json.optString("horizontalcardtitleiconurl");
				// Without "horizontalcarddetaillist", the previous list stays, or null on a fresh
				// object.
				JSONArray detailArray = json
						.optJSONArray("horizontalcarddetaillist");
				if (detailArray != null) {
					if (details == null) {
						details = new ArrayList<CardDetail>();
					}
					// The list is cleared and reused, so a re-parse replaces the cells rather than
					// appending to them.
					details.clear();
					for (int i = 0; i < detailArray.length(); i++) {
						CardDetail cardDetail = new CardDetail();
						// getJSONObject throws for a non-object element. The catch below then
						// leaves details holding only the cells parsed before it.
						cardDetail.fromJson(detailArray.getJSONObject(i));
						details.add(cardDetail);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
