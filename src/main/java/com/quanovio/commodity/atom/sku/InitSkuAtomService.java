/*
 * Contract that creates one SKU from a SkuBO, and also lists the SkuBOs found for a given SkuBO
 * record.
 */
package com.quanovio.commodity.atom.sku;

import com.quanovio.commodity.atom.sku.bo.InitSkuRspBO;
import com.quanovio.commodity.atom.sku.bo.SkuBO;

import java.util.List;

/**
 * 初始化单品原子服务.
 */
public interface InitSkuAtomService {

    InitSkuRspBO initSku(SkuBO sku);

    List<SkuBO> getSkuListByRecord(SkuBO sku);
}
