/*
 * Integer codes that say which push channel a token came from.
 */
package com.solrovia.mobonews.push.channel;

// 推送通道类型
public class ChannelType {
    public static int UMENG = 0;
    public static int HUAWEI = 1;
}
