package com.bj.fashion.event;

//用于登陆成功的EventBus
public class LoginSuccessEvent {
}
