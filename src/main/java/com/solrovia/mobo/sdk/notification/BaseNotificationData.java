package com.solrovia.mobo.sdk.notification;

import android.graphics.Bitmap;

/**
 * What every SDK notification shows: its id, small icon, ticker, title, text and an optional
 * large icon (a bitmap, or a file path).
 */
public class BaseNotificationData {
    public int id;
    public int icon;
    public String tickerText;
    public String contentTitle;
    public String contentText;
    public String iconPath;
    public Bitmap iconBitmap;
}
