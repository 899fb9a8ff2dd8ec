/*
 * MyBatis mapper for sku prices: single insert, and lookup of several skus' prices within one
 * supplier.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.dao.po.SkuPrice;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 单品价格表 sku_price.
 */
public interface SkuPriceMapper {

    int insert(SkuPrice record);

    List<SkuPrice> selectBySkuIds(@Param("skuIds") List<Long> skuIds, @Param("supplierId") Long supplierId);
}
