/*
 * Atomic contract for a new SKU spec ID; GenerateSeqServiceImpl implements it.
 */
package com.quanovio.commodity.atom;

import com.quanovio.commodity.atom.bo.GenerateSkuSpecSeqRspBO;

/**
 * 生成单品规格ID原子服务.
 */
public interface GenerateSkuSpecSeqService {

    GenerateSkuSpecSeqRspBO generateSkuSpecSeq();
}
