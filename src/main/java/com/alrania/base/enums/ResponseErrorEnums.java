/*
 * Error codes paired with messages; CommonResult copies both into a failed result, and
 * BaseController uses FAIL_OPTION when a write returns false.
 */
package com.alrania.base.enums;

/**
 * 响应错误码
 */
public enum ResponseErrorEnums {
    FAIL_OPTION(500, "操作失败");

    private final int code;
    private final String message;

    ResponseErrorEnums(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
