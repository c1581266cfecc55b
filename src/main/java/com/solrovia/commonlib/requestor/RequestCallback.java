package com.solrovia.commonlib.requestor;

/**
 * What a reply check reports back to the request that sent it: the server's description and,
 * when the reply is not a success, its status code. Requestor implements it.
 */
public interface RequestCallback {
    void setDescription(String description);

    void onFailure(int statusCode);
}
