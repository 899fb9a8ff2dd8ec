/*
 * One sku as read from the search index, with supplier and display fields. Prices are BigDecimal
 * so fractional yuan stay exact: 1999 fen stored in SkuPrice corresponds to 19.99 here.
 */
package com.quanovio.commodity.custom.search.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * ES 查询结果中的一个单品, 价格为元.
 */
@Data
public class SearchEsRspInfoBO {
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
