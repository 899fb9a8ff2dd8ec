/*
 * Row bean whose catalogId ties a commodity type to a catalog.
 */
package com.elreno.commodity.po;

import lombok.Data;

/**
 * 商品类型表 commodity_type 的一行.
 */
@Data
public class CommodityType {
    private Long commodityTypeId;
    private String commodityTypeName;
    private Long catalogId;
}
