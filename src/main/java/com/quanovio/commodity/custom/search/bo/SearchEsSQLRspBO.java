/*
 * Filled by SearchEsSQLServiceImpl: hiddenParamsForRsp lists the filterId of every applied filter
 * in request order, duplicates kept, and paging values are copied unchanged, nulls included.
 */
package com.quanovio.commodity.custom.search.bo;

import java.util.List;

import lombok.Data;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.search.sort.SortBuilder;

/**
 * ES 查询条件: 查询, 排序, 分页与回显时隐藏的条件.
 */
@Data
public class SearchEsSQLRspBO {
    private BoolQueryBuilder boolQueryBuilder;
    private SortBuilder<?> sortQuery;
    private Integer pageNo;
    private Integer pageSize;
    private List<String> hiddenParamsForRsp;
}
