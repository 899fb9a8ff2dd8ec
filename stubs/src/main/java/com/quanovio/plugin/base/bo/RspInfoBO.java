package com.quanovio.plugin.base.bo;

import lombok.Data;

/**
 * Stand-in for the platform library's response: a response code and its description.
 */
@Data
public class RspInfoBO {
    private String respCode;
    private String respDesc;
}
