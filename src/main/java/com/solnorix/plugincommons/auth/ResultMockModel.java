/*
 * Holds status, msg and data with no setters, so they are filled from outside; only status and
 * data have getters.
 */
package com.solnorix.plugincommons.auth;

/**
 * The host's answer shape: status 0 is success, and data carries the payload as text.
 */
public class ResultMockModel {
    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
