/*
 * Market, sale and member prices of one SKU for one supplier, each held as a Long, plus a currency
 * code.
 */
package com.quanovio.commodity.atom.price.bo;

import lombok.Data;

/**
 * 单品价格, 金额为分.
 */
@Data
public class PriceBO {
    private Long skuId;
    private Long supplierId;
    private Long marketPrice;
    private Long salePrice;
    private Long memberPrice;
    private String currencyType;
}
