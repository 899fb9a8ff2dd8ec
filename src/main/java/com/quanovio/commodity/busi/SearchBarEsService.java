/*
 * Two search bar queries, qryBySearchBar and queryEsGroupByCommodityId. Both take a
 * SearchBarEsReqBO and return a SearchBarEsRspBO.
 */
package com.quanovio.commodity.busi;

import com.quanovio.commodity.busi.bo.SearchBarEsReqBO;
import com.quanovio.commodity.busi.bo.SearchBarEsRspBO;

/**
 * 搜索栏 ES 查询业务服务.
 */
public interface SearchBarEsService {

    SearchBarEsRspBO qryBySearchBar(SearchBarEsReqBO searchBarEsReqBO);

    SearchBarEsRspBO queryEsGroupByCommodityId(SearchBarEsReqBO searchBarEsReqBO);
}
