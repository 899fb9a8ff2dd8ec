/*
 * Contract for turning a search request into Elasticsearch query parts; buildSQLXls returns the
 * subtype that the commodity-grouped query executor accepts.
 */
package com.quanovio.commodity.custom.search;

import com.quanovio.commodity.custom.search.bo.SearchEsSQLReqBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLXlsRspBO;

/**
 * 由查询请求构造 ES 查询条件.
 */
public interface SearchEsSQLService {

    SearchEsSQLRspBO buildSQL(SearchEsSQLReqBO searchEsSQLReqBO);

    SearchEsSQLXlsRspBO buildSQLXls(SearchEsSQLReqBO searchEsSQLReqBO);
}
