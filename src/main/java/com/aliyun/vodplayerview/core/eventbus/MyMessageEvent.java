/*
 * Immutable event-bus message: a name that receivers switch on, and an untyped payload they cast,
 * such as an Integer or a Map.
 */
package com.aliyun.vodplayerview.core.eventbus;

/**
 * 事件总线消息：消息名和数据
 */
public class MyMessageEvent {
    private final String msg;
    private final Object obj;

    public MyMessageEvent(String msg, Object obj) {
        this.msg = msg;
        this.obj = obj;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }
}
