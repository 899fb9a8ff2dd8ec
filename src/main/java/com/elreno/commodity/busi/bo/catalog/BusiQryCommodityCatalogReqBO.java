/*
 * Filter bean for catalog queries by name, level, parent catalog ID and channel ID.
 */
package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 引导目录分页查询条件.
 */
@Data
public class BusiQryCommodityCatalogReqBO {
    private String catalogName;
    private Integer catalogLevel;
    private Long upperCatalogId;
    private Integer channelId;
}
