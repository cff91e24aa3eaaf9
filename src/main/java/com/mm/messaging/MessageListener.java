package com.mm.messaging;

public interface MessageListener
{

    public abstract void onMessage(String s);
}
