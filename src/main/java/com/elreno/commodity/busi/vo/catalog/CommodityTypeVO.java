/*
 * View bean naming one commodity type by its ID and display name.
 */
package com.elreno.commodity.busi.vo.catalog;

import lombok.Data;

/**
 * 目录关联的商品类型.
 */
@Data
public class CommodityTypeVO {
    private Long commodityTypeId;
    private String commodityTypeName;
}
