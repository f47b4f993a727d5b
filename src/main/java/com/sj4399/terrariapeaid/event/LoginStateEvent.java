package com.sj4399.terrariapeaid.event;

/**
 * state: 10 signed in, 12 signed out.
 */
public class LoginStateEvent {

    public int state;

    public LoginStateEvent(int state) {
        this.state = state;
    }
}
