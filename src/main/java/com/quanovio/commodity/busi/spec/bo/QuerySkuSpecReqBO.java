/*
 * Spec lookup key made of the SKU ID plus the supplier ID.
 */
package com.quanovio.commodity.busi.spec.bo;

import lombok.Data;

/**
 * 单品规格查询入参.
 */
@Data
public class QuerySkuSpecReqBO {
    private Long skuId;
    private Long supplierId;
}
