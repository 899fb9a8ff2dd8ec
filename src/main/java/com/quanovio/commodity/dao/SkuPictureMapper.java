/*
 * MyBatis mapper for sku pictures: batch insert of a list bound as list, and lookup of a sku's
 * pictures within one supplier.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.dao.po.SkuPicture;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 单品图片表 sku_picture.
 */
public interface SkuPictureMapper {

    int insertBatch(@Param("list") List<SkuPicture> pictures);

    List<SkuPicture> selectBySkuIdAndSupplierId(@Param("skuId") Long skuId, @Param("supplierId") Long supplierId);
}
