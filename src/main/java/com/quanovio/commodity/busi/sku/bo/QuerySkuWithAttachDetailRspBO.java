/*
 * Extends the plain SKU detail with an attachment flag and type, a BigDecimal price, and attached
 * SKUs grouped per type as AttachSkuBusiBO.
 */
package com.quanovio.commodity.busi.sku.bo;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 单品及附属单品查询出参; skuPrice 为元.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QuerySkuWithAttachDetailRspBO extends QuerySkuDetailRspBO {
    private String attachFlag;
    private String attachType;
    private BigDecimal skuPrice;
    private List<AttachSkuBusiBO> attachedSkus;
}
