package com.evvanor.gym.bean.eventbus;

/**
 * EventBus event asking SetAppActivity to close (after a password change).
 */
public class CloseSetAppBean {
    private boolean closemain;

    public CloseSetAppBean(boolean closemain) {
        this.closemain = closemain;
    }

    public boolean isClosemain() {
        return closemain;
    }
}
