/*
 * Contract that returns a page of catalogs, filtered by channel, parent catalog and level, as an
 * RspPageBO of CatalogRspBO.
 */
package com.quanovio.commodity.busi.catalog;

import com.quanovio.commodity.busi.catalog.bo.CatalogRspBO;
import com.quanovio.commodity.busi.catalog.bo.QueryCatalogReqBO;
import com.quanovio.plugin.base.bo.RspPageBO;

/**
 * 查询类目业务服务.
 */
public interface QueryCatalogInfoService {

    RspPageBO<CatalogRspBO> queryCatalogInfo(QueryCatalogReqBO queryCatalogReqBO);
}
