/*
 * Atomic contract for a new SKU ID; GenerateSeqServiceImpl implements it.
 */
package com.quanovio.commodity.atom;

import com.quanovio.commodity.atom.bo.GenerateSkuSeqRspBO;

/**
 * 生成单品ID原子服务.
 */
public interface GenerateSkuSeqService {

    GenerateSkuSeqRspBO generateSkuSeq();
}
