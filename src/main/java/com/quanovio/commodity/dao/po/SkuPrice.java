/*
 * Lombok @Data row class read by SkuPriceMapper per supplier; amounts are whole Long values, so
 * 19.99 is stored as 1999.
 */
package com.quanovio.commodity.dao.po;

import java.util.Date;

import lombok.Data;

/**
 * 单品价格表 sku_price 的一行, 金额为分.
 */
@Data
public class SkuPrice {
    private Long skuId;
    private Long supplierId;
    private Long marketPrice;
    private Long salePrice;
    private Long memberPrice;
    private String currencyType;
    private Date createTime;
    private Integer isDelete;
}
