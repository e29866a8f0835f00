/*
 * Stand-in for the Moxie data-authorization SDK (not served): the state of a task as reported
 * to the app's MoxieCallBack: code (1 collected, 2 logging in or collecting, 0 failed, -2 platform
 * fault, -3 data service fault, -4 failed with message), task type, message, login done.
 */
package com.moxie.client.manager;

public class MoxieCallBackData {

    private final int code;
    private final String taskType;
    private final String message;
    private final boolean loginDone;

    public MoxieCallBackData(int code, String taskType, String message, boolean loginDone) {
        this.code = code;
        this.taskType = taskType;
        this.message = message;
        this.loginDone = loginDone;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getMessage() {
        return message;
    }

    public boolean isLoginDone() {
        return loginDone;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", taskType='" + taskType + "', message='" + message
                + "', loginDone=" + loginDone + "}";
    }
}
