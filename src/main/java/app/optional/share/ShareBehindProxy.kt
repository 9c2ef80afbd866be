package app.optional.share

import android.app.Activity
import com.bytedance.ttgame.module.share.api.entity.TTShareModel

/**
 * Holds the background share that the host SDK hands in; ShareService delegates to it on the
 * Toutiao channels.
 */
class ShareBehindProxy {

    interface Delegate {
        fun shareContentBehind(activity: Activity?, shareModel: TTShareModel, isAutoPublish: Boolean)
    }

    companion object {
        var delegate: Delegate? = null
    }
}
