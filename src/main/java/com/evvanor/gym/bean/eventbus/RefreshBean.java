package com.evvanor.gym.bean.eventbus;

/**
 * EventBus event asking screens to reload: sign 1 for the my tab, 2 for the message list.
 */
public class RefreshBean {
    private int sign;

    public RefreshBean(int sign) {
        this.sign = sign;
    }

    public int getSign() {
        return sign;
    }
}
