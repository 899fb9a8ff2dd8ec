package com.quanovio.commodity.custom.search.bo;

import java.util.List;

import lombok.Data;

/**
 * 查询条件: 字段 filterId 取 filterValues 中的值.
 */
@Data
public class QueryParamBO {
    private String filterId;
    private String filterName;
    private List<String> filterValues;
}
