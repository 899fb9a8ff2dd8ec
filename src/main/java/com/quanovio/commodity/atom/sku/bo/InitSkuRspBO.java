/*
 * Result of creating a SKU: its ID, its supplier ID and a success flag.
 */
package com.quanovio.commodity.atom.sku.bo;

import lombok.Data;

/**
 * 初始化单品原子服务出参.
 */
@Data
public class InitSkuRspBO {
    private Long skuId;
    private Long supplierId;
    private Boolean sucess;
}
