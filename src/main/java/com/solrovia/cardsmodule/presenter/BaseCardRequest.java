/*
 * Base for card API requests. The constructor sets up an encrypted, signed POST, and parseResponse
 * checks the response's code before handing the body to parseJson, which subclasses override to
 * keep what they need.
 */
package com.solrovia.cardsmodule.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.AbstractRequestor;
import com.solrovia.commonlib.requestor.RequestOptions;
import com.solrovia.commonlib.utils.ResponseUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCardRequest extends AbstractRequestor
{

	public BaseCardRequest(Context context, String url)
	{
		super(context, url);
		setMethod(RequestOptions.Method.POST_ENCRYPT);
		this.encrypted = true;
		isSigned = true;
	}

	@Override
	public void parseJson(JSONObject paramJson) throws Exception
	{

	}

	@Override
	protected synchronized boolean parseResponse(String paramString)
			throws JSONException, Exception
	{
		boolean isSuc = false;

		// An encrypted response must pass checkResponse and decrypt to non-empty text before it
		// gets the same code check as the plain branch.
		if (this.encryptResponse)
		{
			isSuc = ResponseUtils.checkResponse(this, paramString);
			if (isSuc)
			{
				String value = ResponseUtils.decrypt(paramString);
				if (TextUtils.isEmpty(value))
				{
					return false;
				}
				JSONObject json = new JSONObject(value);
				int code = json.getInt("code");
				setMessage(json.optString("message"));
				// A nonzero code records the error and skips parseJson. The message is stored
				// either way, and a missing code key throws JSONException.
				if (code != 0)
				{
					setErrorCode(code);
					return false;
				} else
				{
					parseJson(json);
					return true;
				}
			}
			return false;
		} else
		{
			if (!TextUtils.isEmpty(paramString))
			{
				JSONObject json = new JSONObject(paramString);
				int code = json.getInt("code");
				setMessage(json.optString("message"));
				if (code != 0)
				{
					setErrorCode(code);
					return false;
				} else
				{
					parseJson(json);
					return true;
				}
			} else
				return false;
		}
	}

}
