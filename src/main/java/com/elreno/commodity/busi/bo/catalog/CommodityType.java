/*
 * Bean holding only the ID of a commodity type linked to a catalog.
 */
package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 目录关联的商品类型.
 */
@Data
public class CommodityType {
    private Long commodityTypeId;
}
