/*
 * Wraps the spec ID that GenerateSeqServiceImpl gets from SkuSpecMapper.generateSkuSpecSeq.
 */
package com.quanovio.commodity.atom.bo;

import lombok.Data;

/**
 * 生成单品规格ID出参.
 */
@Data
public class GenerateSkuSpecSeqRspBO {
    private Long skuSpecId;
}
