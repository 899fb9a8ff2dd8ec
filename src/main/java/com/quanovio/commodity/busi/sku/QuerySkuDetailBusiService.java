/*
 * SKU detail contract with two lookups over the same request. querySkuDetail returns the plain
 * detail, and querySkuAndAttachDetail returns a subclass that adds attachment data.
 */
package com.quanovio.commodity.busi.sku;

import com.quanovio.commodity.busi.sku.bo.QuerySkuDetailReqBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuDetailRspBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuWithAttachDetailRspBO;

/**
 * 单品信息查询业务服务.
 */
public interface QuerySkuDetailBusiService {

    QuerySkuDetailRspBO querySkuDetail(QuerySkuDetailReqBO querySkuDetailReqBO);

    QuerySkuWithAttachDetailRspBO querySkuAndAttachDetail(QuerySkuDetailReqBO querySkuDetailReqBO);
}
