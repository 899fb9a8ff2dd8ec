/*
 * Request naming one sku by its id within a supplier.
 */
package com.quanovio.commodity.intfce.handshow.bo;

import lombok.Data;

/**
 * 推送单品及价格入参.
 */
@Data
public class QuerySkuAndPriceReqBO {
    private Long skuId;
    private Long supplierId;
}
