/*
 * Full SKU detail added on top of the RspInfoBO status fields: identity, naming, status and brand,
 * one price bean, the spec list and the picture list. Because of callSuper, equals and hashCode
 * also compare the inherited RspInfoBO fields.
 */
package com.quanovio.commodity.busi.sku.bo;

import com.quanovio.commodity.atom.picture.bo.PictureBO;
import com.quanovio.plugin.base.bo.RspInfoBO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 单品信息查询出参.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class QuerySkuDetailRspBO extends RspInfoBO {
    private Long skuId;
    private Long supplierId;
    private Long commodityId;
    private String extSkuId;
    private String materialId;
    private String skuName;
    private Integer skuStatus;
    private String brandName;
    private SkuPriceRspBO price;
    private List<SkuSpecBO> specs;
    private List<PictureBO> pictures;
}
