/*
 * Holds a single public status, set in the constructor and read by RxBus subscribers.
 */
package com.dalnenia.teststation.netty;

/**
 * RxBus event for the TCP link: status 1 when it comes up, 0 when it goes down or cannot connect.
 */
public class EventSocket {
    public int status;

    public EventSocket(int status) {
        this.status = status;
    }
}
