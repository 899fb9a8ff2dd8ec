/*
 * MyBatis mapper interface for sku rows, with its SQL kept in the mapper configuration. Lookups
 * take either a Sku argument or named @Param arguments; the attach and main-sku queries return the
 * business type SkuBusiBO instead of the row type.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.busi.sku.bo.SkuBusiBO;
import com.quanovio.commodity.dao.po.Sku;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 单品表 sku.
 */
public interface SkuMapper {

    int insertSelective(Sku record);

    List<Sku> qrySkuByRecord(Sku record);

    Sku selectBySkuIdAndSupplierAndstatus(Sku record);

    Sku qryBySupplierIdAndExtSkuId(@Param("supplierId") Long supplierId, @Param("extSkuId") String extSkuId);

    Sku selectBySkuIdAndSupplier(@Param("skuId") Long skuId, @Param("supplierId") Long supplierId);

    List<SkuBusiBO> qryAttachSkuByRecord(Sku record);

    List<SkuBusiBO> qrySkuByMainSkuId(Sku record);

    int updateByEXTSkuIdAndMaterialIdSelective(@Param("record") Sku record, @Param("supplierId") Long supplierId);

    int updateSkuNullCommodityId(Sku record);

    Long generateSkuSeq();
}
