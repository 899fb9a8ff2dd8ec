/*
 * MyBatis mapper interface: selective insert of a Commodity row and a call that reads a sequence
 * value.
 */
package com.quanovio.commodity.dao;

import com.quanovio.commodity.dao.po.Commodity;

/**
 * 商品(SPU)表 commodity.
 */
public interface CommodityMapper {

    int insertSelective(Commodity record);

    Long generateCommoditySeq();
}
