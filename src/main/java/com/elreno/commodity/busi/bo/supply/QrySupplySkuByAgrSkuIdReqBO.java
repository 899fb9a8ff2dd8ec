/*
 * Lookup key made of the agreement SKU ID together with the supplier ID.
 */
package com.elreno.commodity.busi.bo.supply;

import lombok.Data;

/**
 * 查询补充单品入参.
 */
@Data
public class QrySupplySkuByAgrSkuIdReqBO {
    private Long agreementSkuId;
    private Long supplierId;
}
