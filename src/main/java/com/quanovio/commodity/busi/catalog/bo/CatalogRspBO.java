/*
 * One catalog in a query page: its ID, name, level, parent ID, channel and display order.
 */
package com.quanovio.commodity.busi.catalog.bo;

import lombok.Data;

/**
 * 类目.
 */
@Data
public class CatalogRspBO {
    private Long guideCatalogId;
    private String catalogName;
    private Integer catalogLevel;
    private Long upperCatalogId;
    private Integer channelId;
    private Integer viewOrder;
}
