/*
 * Mapper interface that reads one commodity_type row, either by catalog ID or by type ID.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.po.CommodityType;

/**
 * 商品类型表 commodity_type.
 */
public interface CommodityTypeMapper {

    CommodityType selectByCatalogId(Long catalogId);

    CommodityType selectByPrimaryKey(Long commodityTypeId);
}
