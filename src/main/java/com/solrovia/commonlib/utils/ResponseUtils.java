package com.solrovia.commonlib.utils;

import com.solrovia.commonlib.requestor.Requestor;

/**
 * Reads the reply envelope {StatusCode, sid, Description, ResponseObject} for a request:
 * checkResponse records the description and any failing status on the request, decrypt returns
 * the decrypted ResponseObject text. The work is ResponseParser's.
 */
public class ResponseUtils {

    public static boolean checkResponse(Requestor requestor, String response) throws Exception {
        return ResponseParser.handleResponse(requestor, response);
    }

    public static String decrypt(String response) throws Exception {
        return ResponseParser.decodeResponse(response);
    }
}
