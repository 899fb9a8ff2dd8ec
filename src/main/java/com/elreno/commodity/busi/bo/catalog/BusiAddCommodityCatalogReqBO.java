/*
 * Request bean for adding a catalog. It has the same six fields as CatalogInfo, and Lombok @Data
 * generates its accessors.
 */
package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 新增目录及其渠道配置 (层级、上级目录、顺序).
 */
@Data
public class BusiAddCommodityCatalogReqBO {
    private Long guideCatalogId;
    private String catalogName;
    private Integer catalogLevel;
    private Long upperCatalogId;
    private Integer channelId;
    private Integer viewOrder;
}
