/*
 * Contract with two SKU update operations, each taking a SkuBO and returning an RspInfoBO status.
 */
package com.quanovio.commodity.atom.sku;

import com.quanovio.commodity.atom.sku.bo.SkuBO;
import com.quanovio.plugin.base.bo.RspInfoBO;

/**
 * 修改单品原子服务.
 */
public interface UpdateSkuAtomService {

    RspInfoBO updateSku(SkuBO sku);

    RspInfoBO updateSkuNullCommodityId(SkuBO sku);
}
