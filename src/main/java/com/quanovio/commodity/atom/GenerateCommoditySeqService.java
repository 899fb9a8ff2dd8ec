/*
 * Atomic contract for a new commodity ID; GenerateSeqServiceImpl implements it.
 */
package com.quanovio.commodity.atom;

import com.quanovio.commodity.atom.bo.GenerateCommoditySeqRspBO;

/**
 * 生成商品ID原子服务.
 */
public interface GenerateCommoditySeqService {

    GenerateCommoditySeqRspBO generateCommoditySeq();
}
