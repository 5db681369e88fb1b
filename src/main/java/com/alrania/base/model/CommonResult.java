/*
 * Response envelope with a success flag, message, payload and optional code; the constructors
 * chain so that each error-enum form ends with state false and carries the enum's message and
 * code.
 */
package com.alrania.base.model;

import com.alrania.base.enums.ResponseErrorEnums;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通用返回结果
 */
@Data
@NoArgsConstructor
public class CommonResult<T> {
    /**
     * Starts as true, so the no-argument and message-only constructors describe success.
     */
    private boolean state = true;
    private String message;
    private T value;
    /**
     * An Integer, so it stays null unless the result is built from a ResponseErrorEnums value.
     */
    private Integer code;

    public CommonResult(String message) {
        this.message = message;
    }

    public CommonResult(boolean state, String message) {
        this.state = state;
        this.message = message;
    }

    public CommonResult(boolean state, String message, T value) {
        this(state, message);
        this.value = value;
    }

    public CommonResult(ResponseErrorEnums error) {
        this(error, null);
    }

    public CommonResult(ResponseErrorEnums error, T value) {
        this(false, error.getMessage(), value);
        this.code = error.getCode();
    }

    /**
     * 成功结果
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static CommonResult success(Object value, String message) {
        return new CommonResult(true, message, value);
    }
}
