/*
 * Minimal guide catalog row that carries only the catalog ID and name.
 */
package com.elreno.commodity.po;

import lombok.Data;

/**
 * 引导目录表 commodity_guide_catalog 的一行.
 */
@Data
public class CommodityGuideCatalog {
    private Long guideCatalogId;
    private String catalogName;
}
