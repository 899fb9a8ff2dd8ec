/*
 * Supplementary SKU lookup result: the agreement SKU's key fields, agreement ID, brand name,
 * material and long description, plus the commodity type ID and name.
 */
package com.elreno.commodity.busi.bo.supply;

import lombok.Data;

/**
 * 补充单品基本信息.
 */
@Data
public class QrySupplySkuByAgrSkuIdRspBO {
    private Long agreementSkuId;
    private Long supplierId;
    private String brandName;
    private Long agreementId;
    private String longDesc;
    private String materialId;
    private Long commodityTypeId;
    private String commodityTypeName;
}
