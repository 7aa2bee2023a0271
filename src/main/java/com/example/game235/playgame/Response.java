/*
 * Holds one pending reply: a waiting flag, the answer object once it is supplied, and named extras
 * in a map where re-adding a name replaces its value and an unknown name reads as null.
 */
package com.example.game235.playgame;

import java.util.HashMap;
import java.util.Map;

public class Response {
    private boolean waiting;
    private Object response;
    private Map<String, Object> extras = new HashMap<String, Object>();
    
    public boolean isWaiting() {
        return waiting;
    }
    
    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }
    
    public Object getResponse() {
        return response;
    }
    
    public void setResponse(Object response) {
        this.response = response;
    }
    
    public Object getExtra(String name) {
        return this.extras.get(name);
    }
    
    public void addExtra(String name, Object extra) {
        this.extras.put(name, extra);
    }
}
