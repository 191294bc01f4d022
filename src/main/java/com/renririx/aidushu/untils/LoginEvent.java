package com.renririx.aidushu.untils;

/**
 * Posted on EventBus after a login or a change of the user's info.
 */
public class LoginEvent {
}
