/*
 * Row bean that SupplierAgreementSkuMapper.selectById returns, keyed by agreement SKU ID plus
 * supplier ID.
 */
package com.elreno.commodity.po;

import lombok.Data;

/**
 * 供应商协议单品表 supplier_agreement_sku 的一行.
 */
@Data
public class SupplierAgreementSku {
    private Long agreementSkuId;
    private Long supplierId;
    private Long agreementId;
    private String brandName;
    private String materialId;
    private Long commodityTypeId;
}
