package com.tormelin.zone.novelzone;

import com.tormelin.payment.PaymentEntity;

/**
 * One chapter of an online book. Pay type 0 is free; the file path is relative to StoragePath.
 */
public class Chapter {
    public String id;
    public String name;
    public String url;
    public int index;
    public int payType;
    public int price;
    public boolean purchased;
    String filePath;

    public String getFilePath() {
        return filePath;
    }

    /** A bought chapter is got like a free one. */
    public PaymentEntity toEntity() {
        return new PaymentEntity(filePath, url, purchased ? 0 : payType, price, id, null);
    }
}
