/*
 * Wraps a library panel entry (a_2) so it can be read through the ITTPanelItem interface. Text id,
 * text, icon id and icon URL come straight from the entry's a() to d(), with 0 or "" substituted
 * when the entry is null. getItemType translates the entry's e() value, a d enum constant, into a
 * TTShareItemType. The click and view-binding hooks have empty bodies, so this object only carries
 * data.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.TTPanelItemViewHolder;
import com.bytedance.ug.sdk.share.api.c.a_2;

/**
 * 渠道列表中每个渠道的item
 */
public class PanelItem implements ITTPanelItem {
    private a_2 panelItem;

    /**
     * PanelActionListener creates one of these for each click and passes it to onPanelClick. The
     * entry is stored as given and may be null, which is why every getter checks it.
     */
    public PanelItem(a_2 item) {
        this.panelItem = item;
    }

    @Override
    public void onItemClick(TTPanelItemViewHolder ttPanelItemViewHolder, TTPanelItemType ttPanelItemType, TTShareModel shareModel) {

    }

    @Override
    public void setItemView(TTPanelItemViewHolder ttPanelItemViewHolder) {

    }

    @Override
    public int getTextId() {
        // A null entry yields 0 here and in getIconId, and "" in the two string getters, instead
        // of throwing.
        return panelItem == null ? 0 : panelItem.a();
    }

    @Override
    public String getTextStr() {
        return panelItem == null ? "" : panelItem.b();
    }

    @Override
    public int getIconId() {
        return panelItem == null ? 0 : panelItem.c();
    }

    @Override
    public String getIconUrl() {
        return panelItem == null ? "" : panelItem.d();
    }

    @Override
    public TTPanelItemType getItemType() {
        // A null entry returns null rather than a type, which callers must handle.
        if (panelItem == null) return null;
        com.bytedance.ttgame.module.share.api.panel.TTShareItemType shareItemType = null;
        // e() must return a d for this cast to succeed. A null e() makes the enum switch below
        // throw NullPointerException, as Java requires.
        com.bytedance.ug.sdk.share.api.c.d type = (com.bytedance.ug.sdk.share.api.c.d) panelItem.e();
        // Labels are d's constants by their bare names, and the letters do not follow the target
        // order. For example, h maps to DOUYIN, a to WX_TIMELINE and o to WHATSAPP. Adding a
        // channel means checking which d constant it is, not its position.
        switch (type) {
            case g:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.DINGDING;
                break;
            case h:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.DOUYIN;
                break;
            case i:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.DOUYIN_IM;
                break;
            case m:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.FACEBOOK;
                break;
            case n:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.LINE;
                break;
            case p:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.INSTAGRAM;
                break;
            case o:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.WHATSAPP;

                break;
            case q:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.TIKTOK;
                break;
            case r:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.TWITTER;
                break;
            case s:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.KAKAO;
                break;
            case t:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.SNAPCHAT;
                break;
            case u:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.MESSENGER;
                break;
            case v:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.TOUTIAO;
                break;
            case y:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.IMAGE_SHARE;
                break;
            case a:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.WX_TIMELINE;
                break;
            case b:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.WX;
                break;
            case c:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.QQ;
                break;
            case d:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.QZONE;
                break;
            case e:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.SYSTEM;
                break;
            case f:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.COPY_LINK;
                break;
            case j:
                shareItemType = com.bytedance.ttgame.module.share.api.panel.TTShareItemType.WEIBO;
                break;
            // A d constant with no case here leaves shareItemType null. The method then returns
            // null for it, the same as for a null entry.
            default:
                break;
        }
        return shareItemType;
    }
}
