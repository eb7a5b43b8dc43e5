package com.evvanor.gym.bean.eventbus;

/**
 * EventBus event asking MainActivity to close (after login, logout or a password change).
 */
public class CloseMainBean {
    private boolean closemain;

    public CloseMainBean(boolean closemain) {
        this.closemain = closemain;
    }

    public boolean isClosemain() {
        return closemain;
    }
}
