package com.solrovia.mobo.sdk.data;

public class StatusCode {
    public static final int SUCCESS = 0;
    public static final int IN_PROGRESS = 1;
    public static final int FAILURE = -1;
}
