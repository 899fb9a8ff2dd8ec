/*
 * One SKU picture: its commodity, SKU and supplier IDs, its URL and a type code.
 */
package com.quanovio.commodity.atom.picture.bo;

import lombok.Data;

/**
 * 单品图片.
 */
@Data
public class PictureBO {
    private Long commodityId;
    private Long skuId;
    private Long supplierId;
    private String pictureUrl;
    private Integer pictureType;
}
