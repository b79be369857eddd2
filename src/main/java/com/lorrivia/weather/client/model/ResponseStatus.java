/*
 * Holds the outcome of a request: the request string, a message and a success flag, which is false
 * until setSuccess(true) is called.
 */
package com.lorrivia.weather.client.model;

public class ResponseStatus {
    private String message;
    private String request;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public boolean isSuccess() {
        return success;
    }
}
