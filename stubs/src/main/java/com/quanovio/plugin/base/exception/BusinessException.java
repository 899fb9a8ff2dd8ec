package com.quanovio.plugin.base.exception;

/**
 * Stand-in for the platform library's business exception: a code and a message, with an optional
 * cause.
 */
public class BusinessException extends RuntimeException {

    private final String code;

    public BusinessException(String code, String message) {
        super(message);
        this.code = code;
    }

    public BusinessException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
