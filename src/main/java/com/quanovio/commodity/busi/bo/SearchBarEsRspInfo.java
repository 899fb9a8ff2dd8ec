/*
 * One search hit: SKU and external IDs as strings, main picture URL, sale area, name, location,
 * supplier ID and name, and three BigDecimal prices.
 */
package com.quanovio.commodity.busi.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 搜索结果中的一个单品, 价格为元.
 */
@Data
public class SearchBarEsRspInfo {
    private String skuId;
    private String extSkuId;
    private String priPicUrl;
    private String saleArea;
    private String skuName;
    private String skuLocation;
    private Long supplierId;
    private String supplierName;
    private BigDecimal marketPrice;
    private BigDecimal salePrice;
    private BigDecimal memberPrice;
}
