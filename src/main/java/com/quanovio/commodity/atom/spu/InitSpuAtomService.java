/*
 * Creates a commodity from a CommodityBO; the result carries the new ID, the supplier and a
 * success flag.
 */
package com.quanovio.commodity.atom.spu;

import com.quanovio.commodity.atom.spu.bo.CommodityBO;
import com.quanovio.commodity.atom.spu.bo.InitSpuRspBO;

/**
 * 初始化商品(SPU)原子服务.
 */
public interface InitSpuAtomService {

    InitSpuRspBO initSpu(CommodityBO commoidtyBO);
}
