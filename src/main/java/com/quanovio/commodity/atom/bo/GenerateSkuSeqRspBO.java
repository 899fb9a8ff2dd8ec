/*
 * Wraps the SKU ID that GenerateSeqServiceImpl gets from SkuMapper.generateSkuSeq.
 */
package com.quanovio.commodity.atom.bo;

import lombok.Data;

/**
 * 生成单品ID出参.
 */
@Data
public class GenerateSkuSeqRspBO {
    private Long skuId;
}
