/*
 * Builds supplementary details for one supplier agreement SKU. The SKU is looked up by its id and
 * supplier id, and its id, supplier, brand name and agreement id are copied into the response. The
 * response is then enriched with the master-data material's description and id and with a
 * commodity type, found either through the material's catalog or through the SKU's own type id.
 * Each of the three mappers arrives through its setter. A missing record at any step leaves the
 * related fields null rather than failing, and any exception is wrapped as
 * RSP_CODE_BUSI_SERVICE_ERROR.
 */
package com.quanovio.commodity.busi.impl;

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

/**
 * @description: 查询补充单品基本信息业务服务实现
 */
public class QrySupplySkuByAgrSkuIdServiceImpl implements QrySupplySkuByAgrSkuIdService {
    private static final Logger logger = LoggerFactory.getLogger(QrySupplySkuByAgrSkuIdServiceImpl.class);
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Source of the agreement SKU, keyed by SKU id and supplier id.
     */
    private SupplierAgreementSkuMapper supplierAgreementSkuMapper;

    /**
     * Master-data material lookup, keyed by the material code stored on the SKU.
     */
    private EMdmMaterialMapper eMdmMaterialMapper;

    /**
     * Used twice per call: once by catalog id through the material, and once by primary key
     * through the SKU's own type id.
     */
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

    /**
     * @param qrySupplySkuByAgrSkuIdReqBO 入参实体
     * @return QrySupplySkuByAgrSkuIdRspBO 出参实体
     */
    @Override
    public QrySupplySkuByAgrSkuIdRspBO qrySupplySkuByAgrSkuId(QrySupplySkuByAgrSkuIdReqBO qrySupplySkuByAgrSkuIdReqBO) {
        if (isDebugEnabled) {
            logger.debug("查询补充单品基本信息业务服务入参：" + qrySupplySkuByAgrSkuIdReqBO.toString());
        }
        try {
            //根据SKUid、供应商ID查询协议商品信息
            SupplierAgreementSku supplierAgreementSku = supplierAgreementSkuMapper.selectById(qrySupplySkuByAgrSkuIdReqBO.getAgreementSkuId(), qrySupplySkuByAgrSkuIdReqBO.getSupplierId());
            //查询补充单品详情返回BO
            QrySupplySkuByAgrSkuIdRspBO qrySupplySkuByAgrSkuIdRspBO = new QrySupplySkuByAgrSkuIdRspBO();
            // When no SKU matches, an empty response with all fields null is returned instead of
            // an error.
            if (null != supplierAgreementSku) {
                qrySupplySkuByAgrSkuIdRspBO.setAgreementSkuId(supplierAgreementSku.getAgreementSkuId());
                qrySupplySkuByAgrSkuIdRspBO.setSupplierId(supplierAgreementSku.getSupplierId());
                qrySupplySkuByAgrSkuIdRspBO.setBrandName(supplierAgreementSku.getBrandName());
                qrySupplySkuByAgrSkuIdRspBO.setAgreementId(supplierAgreementSku.getAgreementId());
                //物料号不为空，通过物料信息更新返回
                if (null != supplierAgreementSku.getMaterialId()) {
                    //根据物料编码查询主数据物料
                    EMdmMaterial eMdmMaterial = eMdmMaterialMapper.selectByMaterialCode(supplierAgreementSku.getMaterialId());
                    // The material id in the response is the one held by the material record, not
                    // the code stored on the SKU.
                    if (null != eMdmMaterial) {
                        qrySupplySkuByAgrSkuIdRspBO.setLongDesc(eMdmMaterial.getLongDesc());
                        qrySupplySkuByAgrSkuIdRspBO.setMaterialId(eMdmMaterial.getMaterialId());

                        //通过类目ID查询得到品类
                        if (null != eMdmMaterial.getCatalogId()) {
                            // This type, derived from the material's catalog, is provisional and
                            // may be replaced by the SKU's own type below.
                            CommodityType commodityType = commodityTypeMapper.selectByCatalogId(eMdmMaterial.getCatalogId());
                            if (null != commodityType) {
                                qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeId(commodityType.getCommodityTypeId());
                                qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeName(commodityType.getCommodityTypeName());
                            }
                        }
                    }
                }
                //分类ID不为空
                if (null != supplierAgreementSku.getCommodityTypeId()) {
                    //根据品类ID查品类名
                    CommodityType commodityType = commodityTypeMapper.selectByPrimaryKey(supplierAgreementSku.getCommodityTypeId());
                    // The SKU's own type is applied after the material-derived one, so it
                    // overwrites it when both resolve, e.g. catalog type A and SKU type B give B.
                    // If this lookup returns null, the material-derived type stays.
                    if (null != commodityType) {
                        qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeId(commodityType.getCommodityTypeId());
                        qrySupplySkuByAgrSkuIdRspBO.setCommodityTypeName(commodityType.getCommodityTypeName());
                    }
                }
            }
            return qrySupplySkuByAgrSkuIdRspBO;
        } catch (Exception e) {
            logger.error("查询补充单品基本信息业务服务出错" + e);
            // Lookup failures and null-handling errors alike surface as this single business
            // error, and only the exception's text is logged.
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "查询补充单品基本信息业务服务出错");
        }
    }
}
