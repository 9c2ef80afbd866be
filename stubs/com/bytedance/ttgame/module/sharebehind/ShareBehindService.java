// Stand-in for the host SDK's background share (publishing without the share UI), which the host
// hands to ShareBehindProxy: it records each request.
package com.bytedance.ttgame.module.sharebehind;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

import java.util.ArrayList;
import java.util.List;

import app.optional.share.ShareBehindProxy;

public class ShareBehindService implements ShareBehindProxy.Delegate {
    public final List<TTShareModel> shared = new ArrayList<>();

    @Override
    public void shareContentBehind(Activity activity, TTShareModel shareModel, boolean isAutoPublish) {
        shared.add(shareModel);
    }
}
