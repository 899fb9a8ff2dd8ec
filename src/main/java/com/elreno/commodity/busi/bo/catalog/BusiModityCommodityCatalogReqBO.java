/*
 * Request bean pairing the ID of the catalog to change with its new name.
 */
package com.elreno.commodity.busi.bo.catalog;

import lombok.Data;

/**
 * 修改目录名称.
 */
@Data
public class BusiModityCommodityCatalogReqBO {
    private Long guideCatalogId;
    private String catalogName;
}
