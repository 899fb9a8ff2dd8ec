/*
 * Commodity input: the owning supplier, the commodity name and the commodity type ID.
 */
package com.quanovio.commodity.atom.spu.bo;

import lombok.Data;

/**
 * 商品(SPU).
 */
@Data
public class CommodityBO {
    private Long supplierId;
    private String commodityName;
    private Long commodityTypeId;
}
