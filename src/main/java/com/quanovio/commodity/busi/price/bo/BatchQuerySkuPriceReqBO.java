/*
 * The SKU IDs to price, plus the supplier ID.
 */
package com.quanovio.commodity.busi.price.bo;

import java.util.List;

import lombok.Data;

/**
 * 批量查询单品价格入参.
 */
@Data
public class BatchQuerySkuPriceReqBO {
    private List<Long> skuIds;
    private Long supplierId;
}
