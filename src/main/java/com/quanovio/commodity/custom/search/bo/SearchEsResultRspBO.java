/*
 * Lombok-generated accessors carry a total count and a list of SearchEsRspInfoBO rows.
 */
package com.quanovio.commodity.custom.search.bo;

import java.util.List;

import lombok.Data;

/**
 * ES 查询结果的单品列表与总数.
 */
@Data
public class SearchEsResultRspBO {
    private Long totalCount;
    private List<SearchEsRspInfoBO> result;
}
