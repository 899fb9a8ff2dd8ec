/*
 * Data access contract for brand records: insert, update, delete and fetch by primary key,
 * filtered listing, brand id generation from a sequence, and lookup by brand name.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.po.Brand;

import java.util.List;

public interface BrandMapper {

    int deleteByPrimaryKey(Long brandId);

    int insert(Brand record);

    int insertSelective(Brand record);

    Brand selectByPrimaryKey(Long brandId);

    List<Brand> selectAll(Brand record);

    int updateByPrimaryKeySelective(Brand record);

    int updateByPrimaryKeyWithBLOBs(Brand record);

    int updateByPrimaryKey(Brand record);

    /**
     * @Description:生成品牌id
     */
    Long generateBrandSeq();

    /**
     * 根据品牌名称查询品牌,转换比较
     * @return
     */
    Brand selectByName(String name);
}
