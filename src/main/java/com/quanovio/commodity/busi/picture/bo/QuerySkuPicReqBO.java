/*
 * Picture lookup key made of the SKU ID plus the supplier ID.
 */
package com.quanovio.commodity.busi.picture.bo;

import lombok.Data;

/**
 * 查询单品图片入参.
 */
@Data
public class QuerySkuPicReqBO {
    private Long skuId;
    private Long supplierId;
}
