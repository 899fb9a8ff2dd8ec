/*
 * SKU record shared by InitSkuAtomService, UpdateSkuAtomService and CreateSkuBusiReqBO. It holds
 * identity, naming, status, brand, attachment and Long price fields.
 */
package com.quanovio.commodity.atom.sku.bo;

import lombok.Data;

/**
 * 单品.
 */
@Data
public class SkuBO {
    private Long skuId;
    private Long supplierId;
    private Long commodityId;
    private String extSkuId;
    private String materialId;
    private String skuName;
    private Integer skuStatus;
    private String brandName;
    private String attachFlag;
    private String attachType;
    private Long skuPrice;
    private Long mainSkuId;
}
