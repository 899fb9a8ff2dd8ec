/*
 * Search response with the same query, category, supplier, location and page fields as the
 * request. It adds a total count, the result items, a login flag and QueryParam filters.
 */
package com.quanovio.commodity.busi.bo;

import com.elreno.commodity.busi.vo.QueryParam;

import java.util.List;

import lombok.Data;

/**
 * 搜索栏查询出参.
 */
@Data
public class SearchBarEsRspBO {
    private String queryStr;
    private Long categoryId;
    private Long supplierId;
    private Integer queryLocation;
    private Integer pageNo;
    private Long totalCount;
    private List<SearchBarEsRspInfo> result;
    private Boolean isLogin;
    private List<QueryParam> queryParams;
}
