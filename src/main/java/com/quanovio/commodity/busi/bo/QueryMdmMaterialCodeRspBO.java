/*
 * One material entry: its ID, its long description and a text field.
 */
package com.quanovio.commodity.busi.bo;

import lombok.Data;

/**
 * 主数据物料编码.
 */
@Data
public class QueryMdmMaterialCodeRspBO {
    private String materialId;
    private String longDesc;
    private String text;
}
