/*
 * Carries a share's outcome in public mutable fields; the constructor sets only the error code and
 * channel, so the detail code starts at 0 and the message, bundle and transaction start as null.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.os.Bundle;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * A share's result: 10000 is success, any other code a failure.
 */
public class TTShareResult {
    public int errorCode;
    public int detailErrorCode;
    public String errorMsg;
    public Bundle extraBundle;
    public String transaction;
    public TTShareItemType shareType;

    public TTShareResult(int errorCode, TTShareItemType shareType) {
        this.errorCode = errorCode;
        this.shareType = shareType;
    }
}
