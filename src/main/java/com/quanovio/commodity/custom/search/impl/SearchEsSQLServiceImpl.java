/*
 * Translates a search request into an Elasticsearch bool query plus a score sort and paging. Both
 * public methods run the same fill step and differ only in the result class, the subtype being
 * what the commodity-grouped executor takes. The keyword goes into a scoring must clause, while
 * supplier, category and attribute conditions go into filter clauses, which restrict matches
 * without affecting relevance.
 */
package com.quanovio.commodity.custom.search.impl;

import com.quanovio.commodity.custom.search.SearchEsSQLService;
import com.quanovio.commodity.custom.search.bo.QueryParamBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLReqBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLXlsRspBO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.sort.SortBuilders;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 由查询请求构造 ES 查询条件: 关键字匹配 sku_name, 供应商与分类过滤, 每个带取值的筛选条件过滤其字段并在回显时隐藏.
 */
@Service
@Qualifier
public class SearchEsSQLServiceImpl implements SearchEsSQLService {

    @Override
    public SearchEsSQLRspBO buildSQL(SearchEsSQLReqBO searchEsSQLReqBO) {
        SearchEsSQLRspBO rspBO = new SearchEsSQLRspBO();
        fill(searchEsSQLReqBO, rspBO);
        return rspBO;
    }

    @Override
    public SearchEsSQLXlsRspBO buildSQLXls(SearchEsSQLReqBO searchEsSQLReqBO) {
        SearchEsSQLXlsRspBO rspBO = new SearchEsSQLXlsRspBO();
        fill(searchEsSQLReqBO, rspBO);
        return rspBO;
    }

    /**
     * With nothing set, the bool query has no clauses and so matches every document in the index,
     * still ordered by score.
     */
    private void fill(SearchEsSQLReqBO reqBO, SearchEsSQLRspBO rspBO) {
        BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();
        if (StringUtils.isNotBlank(reqBO.getQueryStr())) {
            boolQueryBuilder.must(QueryBuilders.matchQuery("sku_name", reqBO.getQueryStr()));
        }
        if (reqBO.getSupplierId() != null) {
            boolQueryBuilder.filter(QueryBuilders.termQuery("supplier_id", reqBO.getSupplierId()));
        }
        if (reqBO.getCategoryId() != null) {
            boolQueryBuilder.filter(QueryBuilders.termQuery("l3_category_id", reqBO.getCategoryId()));
        }
        List<String> hiddenParamsForRsp = new ArrayList<>();
        if (reqBO.getQueryParams() != null) {
            for (QueryParamBO queryParam : reqBO.getQueryParams()) {
                // Entries with null or empty filterValues are skipped and not hidden. Example:
                // brand [A, B] and color [] produce one terms filter, brand in A or B, and
                // hiddenParamsForRsp [brand]; the same filterId twice adds two filters that must
                // both hold and lists the id twice.
                if (queryParam.getFilterValues() != null && !queryParam.getFilterValues().isEmpty()) {
                    boolQueryBuilder.filter(QueryBuilders.termsQuery(queryParam.getFilterId(), queryParam.getFilterValues()));
                    hiddenParamsForRsp.add(queryParam.getFilterId());
                }
            }
        }
        rspBO.setBoolQueryBuilder(boolQueryBuilder);
        // Score order only separates hits when the keyword clause is present; with filters alone
        // every hit gets the same score.
        rspBO.setSortQuery(SortBuilders.scoreSort());
        rspBO.setPageNo(reqBO.getPageNo());
        rspBO.setPageSize(reqBO.getPageSize());
        rspBO.setHiddenParamsForRsp(hiddenParamsForRsp);
    }
}
