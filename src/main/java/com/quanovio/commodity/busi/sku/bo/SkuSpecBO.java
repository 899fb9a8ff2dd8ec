/*
 * One spec name-value pair of a SKU, together with its own spec ID.
 */
package com.quanovio.commodity.busi.sku.bo;

import lombok.Data;

/**
 * 单品规格.
 */
@Data
public class SkuSpecBO {
    private Long skuSpecId;
    private Long skuId;
    private String specName;
    private String specValue;
}
