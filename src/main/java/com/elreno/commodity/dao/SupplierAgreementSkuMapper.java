/*
 * MyBatis mapper that reads one supplier_agreement_sku row by agreement SKU ID and supplier ID,
 * with both bound as named parameters.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.po.SupplierAgreementSku;

import org.apache.ibatis.annotations.Param;

/**
 * 供应商协议单品表 supplier_agreement_sku.
 */
public interface SupplierAgreementSkuMapper {

    SupplierAgreementSku selectById(@Param("agreementSkuId") Long agreementSkuId, @Param("supplierId") Long supplierId);
}
