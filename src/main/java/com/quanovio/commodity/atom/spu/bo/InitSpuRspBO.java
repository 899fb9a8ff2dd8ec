/*
 * Result of creating a commodity: its ID, its supplier ID and a success flag.
 */
package com.quanovio.commodity.atom.spu.bo;

import lombok.Data;

/**
 * 初始化商品原子服务出参.
 */
@Data
public class InitSpuRspBO {
    private Long commodityId;
    private Long supplierId;
    private Boolean success;
}
