/*
 * Counterpart of SearchEsQueryService that takes a SearchEsSQLXlsRspBO; both return the same
 * SearchEsQueryRspBO type.
 */
package com.quanovio.commodity.custom.search;

import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLXlsRspBO;

/**
 * 执行按商品分组的 ES 查询.
 */
public interface SearchEsQueryXlsService {

    SearchEsQueryRspBO executeSQLXls(SearchEsSQLXlsRspBO searchEsSQLXlsRspBO);
}
