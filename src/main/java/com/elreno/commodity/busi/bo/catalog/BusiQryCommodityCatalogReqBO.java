package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 引导目录.
 */
@Data
public class BusiQryCommodityCatalogReqBO {
    private Long guideCatalogId;
    private String catalogName;
    private Integer catalogLevel;
    private Long upperCatalogId;
    private Integer channelId;
    private Integer viewOrder;
}
