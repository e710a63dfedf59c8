/*
 * Carries a single synWeChat flag, set once in the constructor and read with isSynWeChat.
 */
package com.garrilix.common.bean.walk;

public class SynWeChatEvent {
    private boolean synWeChat;

    public SynWeChatEvent(boolean synWeChat) {
        this.synWeChat = synWeChat;
    }

    public boolean isSynWeChat() {
        return synWeChat;
    }
}
