/*
 * Wraps the commodity ID that GenerateSeqServiceImpl gets from
 * CommodityMapper.generateCommoditySeq.
 */
package com.quanovio.commodity.atom.bo;

import lombok.Data;

/**
 * 生成商品ID出参.
 */
@Data
public class GenerateCommoditySeqRspBO {
    private Long commodityId;
}
