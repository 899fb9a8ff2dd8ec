/*
 * Everything one creation needs, built from the atomic services' input beans: a CommodityBO, a
 * SkuBO, a PriceBO, and lists of PictureBO and SpecBO.
 */
package com.quanovio.commodity.busi.sku.web.bo;

import com.quanovio.commodity.atom.picture.bo.PictureBO;
import com.quanovio.commodity.atom.price.bo.PriceBO;
import com.quanovio.commodity.atom.sku.bo.SkuBO;
import com.quanovio.commodity.atom.spec.bo.SpecBO;
import com.quanovio.commodity.atom.spu.bo.CommodityBO;

import java.util.List;

import lombok.Data;

/**
 * 创建商品入参.
 */
@Data
public class CreateSkuBusiReqBO {
    private CommodityBO spu;
    private SkuBO sku;
    private PriceBO price;
    private List<PictureBO> skuPicture;
    private List<SpecBO> skuSpec;
}
