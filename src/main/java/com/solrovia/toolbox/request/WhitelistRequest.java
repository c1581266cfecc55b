/*
 * Fetches whitelist entries from a server and turns the JSON reply into a list of keys, each
 * tagged with the list it came from. getParams sends the data version stored on the device, and
 * parseResponse reads the error code, message, data arrays and version. The results are then read
 * back through getWhiteItems and getVersion.
 */
package com.solrovia.toolbox.request;

import android.content.Context;

import com.solrovia.commonlib.requestor.BaseRequestor;
import com.solrovia.toolbox.clean.Pair2;
import com.solrovia.toolbox.whitelist.WhitelistStore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhitelistRequest extends BaseRequestor
{
	public static final boolean DEBUG = false;
	public static final String TAG = WhitelistRequest.class.getSimpleName();
	
	private ArrayList<Pair2<String, Integer>> whiteItems;
	private String version;

	public WhitelistRequest(Context context) {
		this(context, "");
	}

	public WhitelistRequest(Context context, String url) {
		super(context, url);
	}

	@Override
	protected List<NameValuePair> getParams() {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("version", WhitelistStore.getDataVersion(context)));
		return form;
	}

	@Override
	protected boolean parseResponse(String resp) {
		JSONObject root = null;
		try {
			root = new JSONObject(resp);
		} catch (JSONException e) {
			return false;
		}

		// A missing error_no counts as success (0), and the message is stored whatever the code
		// is.
		int errno = root.optInt("error_no", 0);
		String message = root.optString("message");
		setMessage(message);
		if (errno == 0) {
			// Without a data object the call still succeeds, and whiteItems keeps its previous
			// value, which is null on a fresh request.
			if (root.has("data")) {
				JSONArray mem = null;
				JSONArray trash = null;
				JSONArray selfboot = null;
				// All three arrays must be present; if any one is missing the whole reply is
				// rejected and whiteItems is not replaced.
				try {
					JSONObject data = root.getJSONObject("data");
					mem = data.getJSONArray("mem_white");
					trash = data.getJSONArray("trash_white");
					selfboot = data.getJSONArray("selfboot_white");
				} catch (JSONException e) {
					return false;
				}
				// Entries are appended trash first, then mem, then selfboot, tagged 0, 1 and 2;
				// trash ["a"] with mem ["b"] gives (a,0),(b,1).
				whiteItems = new ArrayList<Pair2<String, Integer>>();
				if (trash != null && trash.length() > 0) {
					for (int i = 0; i < trash.length(); i++) {
						String key = trash.optString(i);
						Pair2<String, Integer> item = new Pair2<String, Integer>(
								key, 0);
						whiteItems.add(item);
					}
				}

				if (mem != null && mem.length() > 0) {
					for (int i = 0; i < mem.length(); i++) {
						String key = mem.optString(i);
						Pair2<String, Integer> item = new Pair2<String, Integer>(
								key, 1);
						whiteItems.add(item);
					}
				}

				if (selfboot != null && selfboot.length() > 0) {
					for (int i = 0; i < selfboot.length(); i++) {
						String key = selfboot.optString(i);
						Pair2<String, Integer> item = new Pair2<String, Integer>(
								key, 2);
						whiteItems.add(item);
					}
				}
			}
			// The version is read from the top level of the reply, not from data, and is empty if
			// absent.
			version = root.optString("version");
			setErrorCode(0);
			return true;
		}
		// A nonzero error_no returns false and leaves the error code, items and version untouched.
		return false;
	}

	public ArrayList<Pair2<String, Integer>> getWhiteItems() {
		return whiteItems;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public void parseJson(JSONObject content) throws Exception {
		
	}
}
