/*
 * SKU detail request: SKU, external and supplier IDs, a status, and the price as both String and
 * Long.
 */
package com.quanovio.commodity.busi.sku.bo;

import lombok.Data;

/**
 * 单品信息查询入参; skuPrice 为元.
 */
@Data
public class QuerySkuDetailReqBO {
    private Long skuId;
    private String extSkuId;
    private Long supplierId;
    private Integer skuStatus;
    private String skuPrice;
    private Long skuPriceLong;
}
