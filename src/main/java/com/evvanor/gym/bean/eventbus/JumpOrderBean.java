package com.evvanor.gym.bean.eventbus;

/**
 * EventBus event asking for another tab of MainActivity: jump 0 comes from the "see" button after
 * a booking (it also closes PrivateTeachingListActivity), 1 from the home tab's membership banner.
 */
public class JumpOrderBean {
    private int jump;

    public JumpOrderBean(int jump) {
        this.jump = jump;
    }

    public int getJump() {
        return jump;
    }
}
