/*
 * Paging input: page number, page size and free search text.
 */
package com.quanovio.commodity.busi.bo;

import lombok.Data;

/**
 * 分页查询主数据物料编码入参.
 */
@Data
public class QueryMdmMaterialCodeReqBO {
    private Integer pageNo;
    private Integer pageSize;
    private String qryText;
}
