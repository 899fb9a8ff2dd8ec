/*
 * Search input for SearchEsSQLServiceImpl: a blank queryStr, null ids and queryParams entries
 * without values add no condition.
 */
package com.quanovio.commodity.custom.search.bo;

import java.util.List;

import lombok.Data;

/**
 * ES 查询条件入参.
 */
@Data
public class SearchEsSQLReqBO {
    private String queryStr;
    private Long categoryId;
    private Long supplierId;
    private Integer pageNo;
    private Integer pageSize;
    private List<QueryParamBO> queryParams;
}
