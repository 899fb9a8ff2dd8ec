/*
 * MyBatis mapper for sku specs; the lookup takes a map whose keys the mapper SQL names, unlike the
 * @Param style of the batch insert.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.dao.po.SkuSpec;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 单品规格表 sku_spec.
 */
public interface SkuSpecMapper {

    int insertSkuSpecBatch(@Param("list") List<SkuSpec> skuSpecs);

    List<SkuSpec> selectSpecBySkuIdAndSupplierId(Map<String, Object> skuIdAndSupplierId);

    Long generateSkuSpecSeq();
}
