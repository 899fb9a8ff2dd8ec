/*
 * Lombok @Data row class for sku, also the argument type of several SkuMapper queries. skuPrice is
 * a whole Long value, unlike the BigDecimal prices of the search results.
 */
package com.quanovio.commodity.dao.po;

import java.util.Date;

import lombok.Data;

/**
 * 单品表 sku 的一行.
 */
@Data
public class Sku {
    private Long skuId;
    private Long supplierId;
    private Long commodityId;
    private String extSkuId;
    private String materialId;
    private String skuName;
    private Integer skuStatus;
    private String brandName;
    private String skuPriceTagName;
    private String attachFlag;
    private String attachType;
    private Long skuPrice;
    private Long mainSkuId;
    private Date createTime;
    private Date updateTime;
    private Integer isDelete;
}
