package app.optional.share;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ug.sdk.share.api.c.d;

/**
 * The share library's channel to the game's TTShareItemType, by the channel name both know.
 */
public class ShareItemTypeMapper {

    public static TTShareItemType toShareItemType(d channel) {
        if (channel == null) {
            return null;
        }
        String name = d.a(channel);
        for (TTShareItemType type : TTShareItemType.values()) {
            if (TTShareItemType.getChannel(type).equals(name)) {
                return type;
            }
        }
        return null;
    }
}
