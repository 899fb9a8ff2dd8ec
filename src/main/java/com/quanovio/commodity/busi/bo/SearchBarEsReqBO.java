/*
 * Search bar request: a query string, category, supplier and location filters, paging, the calling
 * user's ID, and extra filter conditions as QueryParam entries.
 */
package com.quanovio.commodity.busi.bo;

import com.elreno.commodity.busi.vo.QueryParam;

import java.util.List;

import lombok.Data;

/**
 * 搜索栏查询入参.
 */
@Data
public class SearchBarEsReqBO {
    private String queryStr;
    private Long categoryId;
    private Long supplierId;
    private Integer queryLocation;
    private Integer pageNo;
    private Integer pageSize;
    private Long userId;
    private List<QueryParam> queryParams;
}
