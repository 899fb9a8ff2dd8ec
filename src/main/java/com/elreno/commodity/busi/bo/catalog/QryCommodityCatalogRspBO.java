/*
 * One catalog row in a catalog query result, with the same six fields as CatalogInfo and
 * CommodityGuideCatalogPO.
 */
package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 引导目录及其渠道配置.
 */
@Data
public class QryCommodityCatalogRspBO {
    private Long guideCatalogId;
    private String catalogName;
    private Integer catalogLevel;
    private Long upperCatalogId;
    private Integer channelId;
    private Integer viewOrder;
}
