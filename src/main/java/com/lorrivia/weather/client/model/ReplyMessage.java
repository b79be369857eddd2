/*
 * Holds a reply's request, error, message and nickname array. Its constructor binds a ReplyHandler
 * to this object, and that handler calls the setters as the reply elements are parsed.
 */
package com.lorrivia.weather.client.model;

public class ReplyMessage {
    private ReplyHandler handler;
    private String request;
    private String[] nicknames;
    private String error;
    private String message;

    public ReplyMessage() {
        handler = new ReplyHandler(this);
    }

    public ReplyHandler getHandler() {
        return handler;
    }


    public void setRequest(String request) {
        this.request = request;
    }

    public void setNicknames(String[] nicknames) {
        this.nicknames = nicknames;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
