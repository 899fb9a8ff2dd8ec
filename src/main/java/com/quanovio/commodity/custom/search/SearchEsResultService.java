/*
 * Two conversions from a SearchEsQueryRspBO into a SearchEsResultRspBO; searchResultXls matches
 * the Xls query path by name.
 */
package com.quanovio.commodity.custom.search;

import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsResultRspBO;

/**
 * 把 ES 查询结果转为单品列表.
 */
public interface SearchEsResultService {

    SearchEsResultRspBO searchResult(SearchEsQueryRspBO searchEsQueryRspBO);

    SearchEsResultRspBO searchResultXls(SearchEsQueryRspBO searchEsQueryRspBO);
}
