package com.elreno.commodity.busi.vo;

import java.util.List;

import lombok.Data;

/**
 * 搜索筛选条件: 字段 filterId, 名称 filterName, 取值 filterValues.
 */
@Data
public class QueryParam {
    private String filterId;
    private String filterName;
    private List<String> filterValues;
}
