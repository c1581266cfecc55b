package com.tormelin.payment;

/**
 * One chapter to get: where its file goes (relative to StoragePath), where it is fetched from,
 * its pay type (0 free) and price, and the message passed to the reader after it is got.
 */
public class PaymentEntity {
    private final String path;
    private final String url;
    private final int payType;
    private final int price;
    private final String itemId;
    private final String returnMessage;

    public PaymentEntity(String path, String url, int payType, int price, String itemId, String returnMessage) {
        this.path = path;
        this.url = url;
        this.payType = payType;
        this.price = price;
        this.itemId = itemId;
        this.returnMessage = returnMessage;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public int getPayType() {
        return payType;
    }

    public int getPrice() {
        return price;
    }

    public String getItemId() {
        return itemId;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
