/*
 * One attached-SKU type: its code, its display name and the SKUs of that type.
 */
package com.quanovio.commodity.busi.sku.bo;

import java.util.List;

import lombok.Data;

/**
 * 一类附属单品.
 */
@Data
public class AttachSkuBusiBO {
    private String attachedType;
    private String attachedTypeName;
    private List<SkuBusiBO> attachedSkuList;
}
