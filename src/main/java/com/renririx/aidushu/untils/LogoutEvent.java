package com.renririx.aidushu.untils;

/**
 * Posted on EventBus after a logout.
 */
public class LogoutEvent {
}
