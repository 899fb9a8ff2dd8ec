package com.elreno.commodity.dao;

import com.elreno.commodity.po.EMdmMaterial;
import com.quanovio.plugin.db.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for material master rows keyed by a String materialId. There are two lookups by
 * material code. selectByMaterialCode takes one unannotated argument, while selectByCode binds its
 * argument as materialCode. qryPropNameAndValue has three unannotated arguments, which its
 * statement must address by position.
 */
public interface EMdmMaterialMapper {

    /**
     * @Description: 根据ID删除
     * @param materialId
     * @return int
     * @throws
     */
    int deleteByPrimaryKey(String materialId);

    /**
     * @Description: 插入所有字段
     * @param record
     * @return int
     * @throws
     */
    int insert(EMdmMaterial record);

    /**
     * @Description: 插入非null字段
     * @param record
     * @return int
     * @throws
     */
    int insertSelective(EMdmMaterial record);

    /**
     * @Description: 根据物料编码查询物料主表
     * @param materialCode
     * @return com.elreno.commodity.po.EMdmMaterial
     * @throws
     */
    EMdmMaterial selectByMaterialCode(String materialCode);

    /**
     * @Description: 根据ID查询
     * @param materialId
     * @return com.elreno.commodity.po.EMdmMaterial
     * @throws
     */
    EMdmMaterial selectByPrimaryKey(String materialId);

    /**
     * @Description: 根据ID修改非null字段
     * @param record
     * @return int
     * @throws
     */
    int updateByPrimaryKeySelective(EMdmMaterial record);

    /**
     * @Description: 根据ID修改所有字段
     * @param record
     * @return int
     * @throws
     */
    int updateByPrimaryKey(EMdmMaterial record);

    /**
     * 查询商品属性信息
     * @param catalogId
     * @param skuId
     * @param skuPropertValue
     * @return
     */
    List<Map<String, Object>> qryPropNameAndValue(Long catalogId, Long skuId, String skuPropertValue);

    /**
     * 根据物料编码查找物料信息
     * @param materialCode
     * @return
     */
    EMdmMaterial selectByCode(@Param(value = "materialCode") String materialCode);

    /**
     * 根据物料编码批量查询物料信息
     * @param materialCodes
     * @return
     */
    List<EMdmMaterial> selectByCodeList(@Param(value= "materialCodes") List<String> materialCodes);

    /**
     * 分页查询物料编码或描述包含 qryText 的物料
     * @param page
     * @param qryText
     * @return
     */
    List<EMdmMaterial> qryMaterialCodeByPage(Page<EMdmMaterial> page, @Param(value = "qryText") String qryText);
}
