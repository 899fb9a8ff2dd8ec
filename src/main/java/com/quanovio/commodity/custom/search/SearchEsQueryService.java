/*
 * Runs the query described by a SearchEsSQLRspBO and returns a SearchEsQueryRspBO, the input type
 * of SearchEsResultService.
 */
package com.quanovio.commodity.custom.search;

import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLRspBO;

/**
 * 执行 ES 查询.
 */
public interface SearchEsQueryService {

    SearchEsQueryRspBO executeSQL(SearchEsSQLRspBO searchEsSQLRspBO);
}
