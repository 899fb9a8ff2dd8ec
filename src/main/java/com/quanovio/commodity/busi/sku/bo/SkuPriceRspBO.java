/*
 * Price of one SKU for one supplier as filled by BatchQuerySkuPriceBusiServiceImpl: three
 * BigDecimal amounts and the currency code.
 */
package com.quanovio.commodity.busi.sku.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 单品价格, 金额为元.
 */
@Data
public class SkuPriceRspBO {
    private Long skuId;
    private Long supplierId;
    private BigDecimal marketPrice;
    private BigDecimal salePrice;
    private BigDecimal memberPrice;
    private String currencyType;
}
