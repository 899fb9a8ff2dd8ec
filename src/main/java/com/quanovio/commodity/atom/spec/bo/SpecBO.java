/*
 * One spec name and value of a SKU, keyed by its commodity, SKU and supplier IDs.
 */
package com.quanovio.commodity.atom.spec.bo;

import lombok.Data;

/**
 * 单品规格.
 */
@Data
public class SpecBO {
    private Long commodityId;
    private Long skuId;
    private Long supplierId;
    private String specName;
    private String specValue;
}
