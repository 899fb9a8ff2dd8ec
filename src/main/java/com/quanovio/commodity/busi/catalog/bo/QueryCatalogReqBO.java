/*
 * Catalog filter by channel ID, parent catalog ID and level.
 */
package com.quanovio.commodity.busi.catalog.bo;

import lombok.Data;

/**
 * 查询类目入参.
 */
@Data
public class QueryCatalogReqBO {
    private Integer channelId;
    private Long upperCatalogId;
    private Integer catalogLevel;
}
