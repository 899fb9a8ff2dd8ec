/*
 * One attached SKU: its IDs, name and attachment type, with its price held twice, once as a Long
 * and once as a BigDecimal.
 */
package com.quanovio.commodity.busi.sku.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 附属单品; skuPrice 为分, skuPriceDecimal 为元.
 */
@Data
public class SkuBusiBO {
    private Long skuId;
    private Long supplierId;
    private String extSkuId;
    private String skuName;
    private String attachType;
    private Long skuPrice;
    private BigDecimal skuPriceDecimal;
}
