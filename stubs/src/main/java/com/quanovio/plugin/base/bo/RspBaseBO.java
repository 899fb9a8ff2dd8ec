package com.quanovio.plugin.base.bo;

import lombok.Data;

/**
 * Stand-in for the platform library's base response: a code and a message.
 */
@Data
public class RspBaseBO {
    private String code;
    private String message;
}
