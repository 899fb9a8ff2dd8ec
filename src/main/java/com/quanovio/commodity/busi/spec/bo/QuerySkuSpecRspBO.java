/*
 * Response wrapping the list of SkuSpecBO name-value entries for one SKU.
 */
package com.quanovio.commodity.busi.spec.bo;

import com.quanovio.commodity.busi.sku.bo.SkuSpecBO;

import java.util.List;

import lombok.Data;

/**
 * 单品规格查询出参.
 */
@Data
public class QuerySkuSpecRspBO {
    private List<SkuSpecBO> specs;
}
