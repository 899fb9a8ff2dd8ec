/*
 * MyBatis mapper for guide catalogs, covering row-level insert, update and delete on the catalog
 * table and listing by parent, level, channel and type ids. It also writes and soft-updates the
 * links between catalogs and commodity types, and reorders catalogs through several view-order
 * update statements. Paged queries take a plugin Page object next to the request object. Most
 * multi-argument methods name their arguments with @Param, and the mapping SQL must refer to those
 * names rather than the Java parameter names.
 */
package com.elreno.commodity.dao;

import com.elreno.commodity.busi.bo.CatalogInfo;
import com.elreno.commodity.busi.bo.catalog.BusiAddCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.BusiModityCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.BusiQryCatalogDetailRspBO;
import com.elreno.commodity.busi.bo.catalog.BusiQryCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.CommodityType;
import com.elreno.commodity.busi.bo.catalog.QryCommodityCatalogReqBO;
import com.elreno.commodity.busi.bo.catalog.QryCommodityCatalogRspBO;
import com.elreno.commodity.busi.vo.catalog.CommodityTypeVO;
import com.elreno.commodity.po.CommodityGuideCatalog;
import com.elreno.commodity.po.CommodityGuideCatalogPO;
import com.quanovio.plugin.db.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 引导目录dao
 */

public interface CommodityGuideCatalogMapper {

    /**
     * 根据目录ID删除引导目录
     *
     * @param guideCatalogIdList
     * @return
     */
    int deleteByGuideCatalogIdList(@Param(value = "guideCatalogIdList") List<Long> guideCatalogIdList);

    /**
     * 引导目录表插入全部字段
     *
     * @param record
     * @return
     */
    int insert(CommodityGuideCatalog record);

    /**
     * 引导目录表根据非空字段插入
     *
     * @param record
     * @return
     */
    int insertSelective(CommodityGuideCatalog record);

    /**
     * 根据表主键,查询表实体
     *
     * @param guideCatalogId
     * @return
     */
    CommodityGuideCatalog selectByPrimaryKey(Long guideCatalogId);

    /**
     * 引导目录表根据主键,更新非空字段
     *
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(CommodityGuideCatalog record);

    /**
     * 引导目录表根据主键,更新所有字段
     *
     * @param record
     * @return
     */
    int updateByPrimaryKey(CommodityGuideCatalog record);

    /**
     * 根据上级目录ID、渠道id 查询二级目录
     *
     * @param upperCatalogId
     * @param channelId
     * @return
     */
    List<CatalogInfo> selectByUpperCatalogIdAndChannelId(@Param(value = "upperCatalogId") Long upperCatalogId, @Param(value = "channelId") Integer channelId);

    /**
     * 根据层级、渠道id ,查询一级目录
     *
     * @param catalogLevel
     * @param channelId
     * @return
     */
    List<CatalogInfo> selectByCatalogLevelAndChannelId(@Param(value = "catalogLevel") Integer catalogLevel, @Param(value = "channelId") Integer channelId);

    /**
     * 根据商品类型id，批量查询目录名称（目录ID、目录名称、层级）
     *
     * @param typeIds typeIds
     * @return List<Map < String, Object>>
     * @throws
     */
    List<Map<String, Object>> selectCatalogNameBatByTypeId(@Param("typeIds") List<Long> typeIds);

    /**
     * 根据商品类型id，批量查询目录名称（目录名称、层级）
     *
     * @param typeIds typeIds
     * @return List<Map < String, Object>>
     * @throws
     */
    List<Map<String, Object>> selectCatalogNameByTypeIds(@Param("typeIds") List<Long> typeIds);

    /**
     * 根据商品目录查询
     *
     * @param qryCommodityCatalogReqBO
     */
    List<QryCommodityCatalogRspBO> getListbyCommodityCatalogReqBO(QryCommodityCatalogReqBO qryCommodityCatalogReqBO, Page<Map<String, Object>> page);

    /**
     * 新增商品目录
     *
     * @param busiAddCommodityCatalogReqBO
     * @return
     */
    int insertByCatalogReqBO(BusiAddCommodityCatalogReqBO busiAddCommodityCatalogReqBO);

    List<CommodityGuideCatalogPO> getListbyBusiCatReqBO(BusiQryCommodityCatalogReqBO busiQryCommodityCatalogReqBO, Page<Map<String, Object>> page);

    /**
     * 商品类型和商品目录批量入关联表
     *
     * @param guideCatalogId
     * @param commodityTypes
     */
    void insertCatalogTypeRel(@Param(value = "guideCatalogId") Long guideCatalogId, @Param(value = "commodityTypes") List<CommodityType> commodityTypes);

    /**
     * 根据上级目录ID渠道ID和目录层级查询被关联商品目录Id
     * @param busiAddCommodityCatalogReqBO
     * @return
     */
    Long selectGuideCatalogId(BusiAddCommodityCatalogReqBO busiAddCommodityCatalogReqBO);

    /**
     * 商品类型id和商品目录批量入关联表带有id
     *
     * @param guideCatalogId
     * @param commodityTypeIds
     */
    void insertCatalogTypeRelWithId(@Param(value = "guideCatalogId") Long guideCatalogId, @Param(value = "commodityTypeIds") List<Long> commodityTypeIds,@Param(value="channelId")Integer channelId);

    /**
     * 查询商品类型和引导目录关联表主键的最大值
     *
     * @return
     */
    Long selectMaxRelId();

    /**
     * Applies a modify request to the catalog and returns void, so callers cannot learn how many
     * rows changed or whether any matched.
     */
    void updateCommodityCataLog(BusiModityCommodityCatalogReqBO busiModityCommodityCatalogReqBO);

    /**
     * Returns a single detail object for one guideCatalogId even though it also takes a Page. The
     * query must yield at most one row, or MyBatis raises TooManyResultsException.
     */
    BusiQryCatalogDetailRspBO getListbyGuideCatalogId(@Param(value = "guideCatalogId") Long guideCatalogId, Page<Map<String, Object>> page);

    /**
     * 根据商品目录ID查询商品分类
     *
     * @param guideCatalogId
     */
    List<CommodityTypeVO> getComTypeListByGuideId(@Param(value = "guideCatalogId") Long guideCatalogId);

    /**
     * Shifts view order based on the add request. The ForModify, ForThisBefCof and ForDel variants
     * below instead take the catalog id, level, channel, upper id and order values as separate
     * named arguments.
     */
    void updateCataLogViewOrder(BusiAddCommodityCatalogReqBO busiAddCommodityCatalogReqBO);

    /**
     * Returns a single object, so the query behind it must match no more than one row. No match
     * gives null.
     */
    CommodityGuideCatalogPO selectConfCatalog(BusiAddCommodityCatalogReqBO busiAddCommodityCatalogReqBO);

    /**
     * guideCatalogId is a primitive long here while the others are boxed, so a caller holding a
     * null Long fails with a NullPointerException when it is unboxed, before the call is made.
     */
    void updateConfCatalog(@Param(value = "guideCatalogId") long guideCatalogId, @Param(value = "catalogLevel") Integer catalogLevel, @Param(value = "channelId") Integer channelId, @Param(value = "upperCatalogId") Long upperCatalogId);

    /**
     * viewOrder is a primitive int, so a value is always bound and a null cannot reach the SQL.
     */
    void updateConfCatalogforModify(@Param(value = "guideCatalogId") Long guideCatalogId, @Param(value = "viewOrder") int viewOrder);

    /**
     * Like selectConfCatalog, it maps to at most one row and yields null when nothing matches.
     */
    QryCommodityCatalogRspBO getOrderConfCatalog(BusiAddCommodityCatalogReqBO busiAddCommodityCatalogReqBO);

    List<CommodityGuideCatalog> selectCatalogsByTypeId(@Param(value = "commodityTypeId") Long relGuideCataId);

    /**
     * Binds the guideCatalogId, the id list needUpdateId and the primitive int flag isDelete
     * together. The flag therefore always carries a value, and getSoftDelCommodityTypeId reads ids
     * back for the same catalog.
     */
    void updateCatalogTypeRelWithId(@Param(value = "guideCatalogId") Long guideCatalogId,@Param(value = "needUpdateId") List<Long> needUpdateId,@Param(value = "isDelete")int isDelete);

    /**
     * 根据商品目录ID查询已删除商品分类表中的ID
     * @param guideCatalogId
     * @return
     */
    List<Long> getSoftDelCommodityTypeId(@Param(value = "guideCatalogId")Long guideCatalogId);

    /**
     * 判断guideCatalogIdList中的目录ID是否为其他目录的上级
     *
     * @param guideCatalogIdList
     * @return
     */
    List<Long> isUpperCatalogId(@Param(value = "guideCatalogIdList") List<Long> guideCatalogIdList);

    /**
     * 判断同级目录是否存在同名称
     * @param busiAddCommodityCatalogReqBO
     * @return
     */
    int isHaveTheCatalogName(BusiAddCommodityCatalogReqBO busiAddCommodityCatalogReqBO);

    // 编辑配置时下移目录
    void updateCataLogViewOrderForModify(@Param(value = "guideCatalogId") Long guideCatalogId, @Param(value = "catalogLevel") Integer catalogLevel, @Param(value = "channelId") Integer channelId, @Param(value = "upperCatalogId") Long upperCatalogId, @Param(value = "viewOrder") Integer viewOrder, @Param(value = "preViewOrder") Integer preViewOrder);

    // 编辑配置时下移目录，目录渠道存在两个的情况
    void updateCataLogViewOrderForThisBefCof(@Param(value = "guideCatalogId") long guideCatalogId, @Param(value = "catalogLevel") Integer catalogLevel, @Param(value = "channelId") Integer channelId, @Param(value = "upperCatalogId") Long upperCatalogId, @Param(value = "viewOrder") Integer viewOrder, @Param(value = "preViewOrder") Integer preViewOrder);

    // 删除配置时调整目录顺序
    void updateCataLogViewOrderForDel(@Param(value = "guideCatalogId") Long guideCatalogId, @Param(value = "catalogLevel") Integer catalogLevel, @Param(value = "channelId") Integer channelId, @Param(value = "upperCatalogId") Long upperCatalogId, @Param(value = "viewOrder") Integer viewOrder);


    /**
     * 根据商品类型id，批量查询目录名称（目录ID、目录名称、层级）
     *
     * @param typeIds typeIds
     * @return List<Map < String, Object>>
     * @throws
     */
    List<Map<String, Object>> selectCatalogNameBatByTypeIdAndLocation(@Param("typeIds") List<Long> typeIds);

    /**
     * 根据引导目录id
     * @param guideCatalogId
     * @return
     */
    List<Map<String, Object>> selectCatalogNameByGuideCatalogId(@Param("guideCatalogId") Long guideCatalogId);

    /**
     * 根据目录ID批量查询
     * @param idList
     * @return
     */
    List<CatalogInfo> selectByCatalogIdList(@Param("idList") List<Long> idList);
}
