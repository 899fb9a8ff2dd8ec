/*
 * Lombok @Data row class keyed by sku and supplier, the pair SkuPictureMapper uses to look
 * pictures up.
 */
package com.quanovio.commodity.dao.po;

import java.util.Date;

import lombok.Data;

/**
 * 单品图片表 sku_picture 的一行.
 */
@Data
public class SkuPicture {
    private Long skuId;
    private Long commodityId;
    private Long supplierId;
    private String pictureUrl;
    private Integer pictureType;
    private Date createTime;
    private Integer isDelete;
}
