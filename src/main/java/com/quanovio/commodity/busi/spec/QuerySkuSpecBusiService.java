/*
 * Contract that lists a SKU's specs for one supplier as SkuSpecBO entries.
 */
package com.quanovio.commodity.busi.spec;

import com.quanovio.commodity.busi.spec.bo.QuerySkuSpecReqBO;
import com.quanovio.commodity.busi.spec.bo.QuerySkuSpecRspBO;

/**
 * 单品规格查询业务服务.
 */
public interface QuerySkuSpecBusiService {

    QuerySkuSpecRspBO querySkuSpec(QuerySkuSpecReqBO querySkuSpecReqBO);
}
