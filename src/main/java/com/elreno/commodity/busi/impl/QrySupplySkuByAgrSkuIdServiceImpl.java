/*
 * Looks up a supplier agreement SKU by agreement SKU id and supplier id and builds a response from
 * it. It adds the matching material record's description and id and a commodity type. The
 * commodity type is first taken from the material's catalog; if the SKU carries its own commodity
 * type id, that type replaces it. The three mappers are injected through setters and must all be
 * set before a query runs. Any failure inside the lookup is logged and rethrown as a
 * BusinessException with code RSP_CODE_BUSI_SERVICE_ERROR.
 */
package com.elreno.commodity.busi.impl;

import com.elreno.commodity.busi.QrySupplySkuByAgrSkuIdService;
import com.elreno.commodity.busi.bo.supply.QrySupplySkuByAgrSkuIdReqBO;
import com.elreno.commodity.busi.bo.supply.QrySupplySkuByAgrSkuIdRspBO;
import com.elreno.commodity.dao.CommodityTypeMapper;
import com.elreno.commodity.dao.EMdmMaterialMapper;
import com.elreno.commodity.dao.SupplierAgreementSkuMapper;
import com.elreno.commodity.po.CommodityType;
import com.elreno.commodity.po.EMdmMaterial;
import com.elreno.commodity.po.SupplierAgreementSku;
import com.quanovio.plugin.base.exception.BusinessException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QrySupplySkuByAgrSkuIdServiceImpl implements QrySupplySkuByAgrSkuIdService {
    private static final Logger logger = LoggerFactory.getLogger(QrySupplySkuByAgrSkuIdServiceImpl.class);
    /**
     * Read once when the instance is created, so a later change to the logger level does not turn
     * the debug line on or off for this instance.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    private SupplierAgreementSkuMapper supplierAgreementSkuMapper;
    private EMdmMaterialMapper eMdmMaterialMapper;
    private CommodityTypeMapper commodityTypeMapper;

    public void setSupplierAgreementSkuMapper(SupplierAgreementSkuMapper supplierAgreementSkuMapper) {
        this.supplierAgreementSkuMapper = supplierAgreementSkuMapper;
    }

    public void seteMdmMaterialMapper(EMdmMaterialMapper eMdmMaterialMapper) {
        this.eMdmMaterialMapper = eMdmMaterialMapper;
    }

    public void setCommodityTypeMapper(CommodityTypeMapper commodityTypeMapper) {
        this.commodityTypeMapper = commodityTypeMapper;
    }

    @Override
    public QrySupplySkuByAgrSkuIdRspBO qrySupplySkuByAgrSkuId(QrySupplySkuByAgrSkuIdReqBO qrySupplySkuByAgrSkuIdReqBO) {
        if (isDebugEnabled) {
            // Runs before the try block, so an exception thrown here reaches the caller as is
            // rather than as a BusinessException.
            logger.debug("查询补充单品基本信息业务服务入参：" + qrySupplySkuByAgrSkuIdReqBO.toString());
        }
        try {
            // The agreement SKU id and the supplier id must both match. When nothing matches, the
            // empty response created next is returned rather than null.
            SupplierAgreementSku supplierAgreementSku = supplierAgreementSkuMapper.selectById(qrySupplySkuByAgrSkuIdReqBO.getAgreementSkuId(), qrySupplySkuByAgrSkuIdReqBO.getSupplierId());
            QrySupplySkuByAgrSkuIdRspBO qrySupplySkuByAgrSkuIdRspBO = new QrySupplySkuByAgrSkuIdRspBO();
            if (null != supplierAgreementSku) {
                qrySupplySkuByAgrSkuIdRspBO.setAgreementSkuId(supplierAgreementSku.getAgreementSkuId());
                qrySupplySkuByAgrSkuIdRspBO.setSupplierId(supplierAgreementSku.getSupplierId());
                qrySupplySkuByAgrSkuIdRspBO.setBrandName(supplierAgreementSku.getBrandName());
                qrySupplySkuByAgrSkuIdRspBO.setAgreementId(supplierAgreementSku.getAgreementId());
                if (null != supplierAgreementSku.getMaterialId()) {
                    // The SKU's materialId is passed as a material code, and the response's
                    // materialId set below comes from the material record that is found.
                    EMdmMaterial eMdmMaterial = eMdmMaterialMapper.selectByMaterialCode(supplierAgreementSku.getMaterialId());
                    if (null != eMdmMaterial){
                        qrySupplySkuByAgrSkuIdRspBO.setLongDesc(eMdmMaterial.getLongDesc());
                        qrySupplySkuByAgrSkuIdRspBO.setMaterialId(eMdmMaterial.getMaterialId());
                        if(null != eMdmMaterial.getCatalogId()) {
                            CommodityType commodityType = commodityTypeMapper.selectByCatalogId(eMdmMaterial.getCatalogId());
                            if(null != commodityType){
                                qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeId(commodityType.getCommodityTypeId());
                                qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeName(commodityType.getCommodityTypeName());
                            }
                        }
                    }
                }
                // Runs after the catalog-based lookup, so when both resolve, the type named by the
                // SKU overwrites the id and name set above. When this lookup finds nothing, the
                // catalog-based values stay.
                if (null != supplierAgreementSku.getCommodityTypeId()){
                    CommodityType commodityType = commodityTypeMapper.selectByPrimaryKey(supplierAgreementSku.getCommodityTypeId());
                    if (null != commodityType){
                        qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeId(commodityType.getCommodityTypeId());
                        qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeName(commodityType.getCommodityTypeName());
                    }
                }
            }
            return qrySupplySkuByAgrSkuIdRspBO;
        } catch (Exception e) {
            logger.error("查询补充单品基本信息业务服务出错" + e);
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "查询补充单品基本信息业务服务出错");
        }
    }
}
