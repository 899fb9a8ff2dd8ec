/*
 * Looks up one SKU for a supplier, by internal id or by external id, and fills a response with its
 * copied fields plus price, spec and picture data fetched from three other business services.
 * querySkuDetail returns just that detail. querySkuAndAttachDetail also picks the attached
 * products for SKUs that are not themselves accessories, either by a price tier derived from a
 * caller-supplied price or by the main SKU's links, and groups them by attach type. Row lookups go
 * through the mapper, and failures inside each main try block are logged and rethrown as one
 * generic service error. Calls share no state beyond the injected collaborators.
 */
package com.quanovio.commodity.busi.sku.impl;

import com.quanovio.commodity.busi.constant.Constant;
import com.quanovio.commodity.busi.picture.QuerySkuPicBusiService;
import com.quanovio.commodity.busi.picture.bo.QuerySkuPicReqBO;
import com.quanovio.commodity.busi.picture.bo.QuerySkuPicRspBO;
import com.quanovio.commodity.busi.price.BatchQuerySkuPriceBusiService;
import com.quanovio.commodity.busi.price.bo.BatchQuerySkuPriceReqBO;
import com.quanovio.commodity.busi.price.bo.BatchQuerySkuPriceRspBO;
import com.quanovio.commodity.busi.sku.QuerySkuDetailBusiService;
import com.quanovio.commodity.busi.sku.bo.AttachSkuBusiBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuDetailReqBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuDetailRspBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuWithAttachDetailRspBO;
import com.quanovio.commodity.busi.sku.bo.SkuBusiBO;
import com.quanovio.commodity.busi.sku.bo.SkuPriceRspBO;
import com.quanovio.commodity.busi.spec.QuerySkuSpecBusiService;
import com.quanovio.commodity.busi.spec.bo.QuerySkuSpecReqBO;
import com.quanovio.commodity.busi.spec.bo.QuerySkuSpecRspBO;
import com.quanovio.commodity.dao.SkuMapper;
import com.quanovio.commodity.dao.po.Sku;
import com.quanovio.plugin.base.exception.BusinessException;
import com.quanovio.plugin.common.util.MoneyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service("querySkuDetailBusiService")
@Qualifier
public class QuerySkuDetailBusiServiceImpl implements QuerySkuDetailBusiService {

    private static final Logger logger = LoggerFactory.getLogger(QuerySkuDetailBusiServiceImpl.class);
    /**
     * Read once when the bean is created, so a log level changed at runtime does not switch the
     * debug logging of request bodies on or off for this instance.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();


    @Autowired
    private SkuMapper skuMapper;

    @Autowired
    private BatchQuerySkuPriceBusiService batchQuerySkuPriceBusiService;

    @Autowired
    private QuerySkuSpecBusiService querySkuSpecBusiService;

    @Autowired
    private QuerySkuPicBusiService querySkuPicBusiService;

    /**
     * Returns the SKU with price, specs and pictures, or a response with code "8888" when no row
     * matches; it throws for bad input or for any failure in the lookups.
     */
    @Override
    public QuerySkuDetailRspBO querySkuDetail(QuerySkuDetailReqBO querySkuDetailReqBO) {

        if (isDebugEnabled) {
            logger.debug("单品信息查询业务服务入参：" + querySkuDetailReqBO.toString());
        }

        //参数校验
        if (null == querySkuDetailReqBO.getSkuId() && StringUtils.isBlank(querySkuDetailReqBO.getExtSkuId())) {
            // Reached when skuId is null and extSkuId is null, empty or whitespace; these checks
            // sit outside the try, so the caller gets this specific code rather than the generic
            // service error.
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "单品信息查询业务服务单品Id[skuId]和外部单品Id[extSkuId]不能同时为空");
        }
        if (null == querySkuDetailReqBO.getSupplierId()) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "单品信息查询业务服务门店ID不能为空");
        }

        QuerySkuDetailRspBO rspBO = new QuerySkuDetailRspBO();
        try {
            Sku sku;
            // skuId wins when both ids are given, and only this branch can filter by status; a
            // null skuStatus leaves that field of the query record unset.
            if (null != querySkuDetailReqBO.getSkuId()) {
                Sku reqSku = new Sku();
                reqSku.setSkuId(querySkuDetailReqBO.getSkuId());
                reqSku.setSupplierId(querySkuDetailReqBO.getSupplierId());
                //不等于空，就用status
                if(null != querySkuDetailReqBO.getSkuStatus()){
                    reqSku.setSkuStatus(querySkuDetailReqBO.getSkuStatus());
                }

                sku = skuMapper.selectBySkuIdAndSupplierAndstatus(reqSku);

            } else {
                sku = skuMapper.qryBySupplierIdAndExtSkuId(querySkuDetailReqBO.getSupplierId(), querySkuDetailReqBO.getExtSkuId());
            }

            // For a plain object ObjectUtils.isEmpty is true only for null, so this is a null
            // check on the lookup result.
            if (!ObjectUtils.isEmpty(sku)) {
                //复制属性
                BeanUtils.copyProperties(sku, rspBO);

                //查询单个单品价格
                BatchQuerySkuPriceReqBO batchQuerySkuPriceReqBO = new BatchQuerySkuPriceReqBO();
                // Price, specs and pictures are looked up with the id and supplier from the stored
                // row, not from the request, so an extSkuId lookup still resolves them by internal
                // id.
                batchQuerySkuPriceReqBO.setSkuIds(Arrays.asList(sku.getSkuId()));
                batchQuerySkuPriceReqBO.setSupplierId(sku.getSupplierId());
                BatchQuerySkuPriceRspBO batchQuerySkuPriceRspBO = batchQuerySkuPriceBusiService.batchQuerySkuPrice(batchQuerySkuPriceReqBO);
                if (null != batchQuerySkuPriceRspBO && null != batchQuerySkuPriceRspBO.getPrices() && batchQuerySkuPriceRspBO.getPrices().size() > 0) {
                    // The batch call is given a single id, so only the first price is used; a null
                    // or empty result leaves price unset instead of failing.
                    rspBO.setPrice(batchQuerySkuPriceRspBO.getPrices().get(0));
                }

                //查询单品规格参数
                QuerySkuSpecReqBO querySkuSpecReqBO = new QuerySkuSpecReqBO();
                querySkuSpecReqBO.setSkuId(sku.getSkuId());
                querySkuSpecReqBO.setSupplierId(sku.getSupplierId());
                QuerySkuSpecRspBO querySkuSpecRspBO = querySkuSpecBusiService.querySkuSpec(querySkuSpecReqBO);
                if (null != querySkuSpecRspBO && null != querySkuSpecRspBO.getSpecs()) {
                    rspBO.setSpecs(querySkuSpecRspBO.getSpecs());
                }

                //查询单品图片
                QuerySkuPicReqBO querySkuPicReqBO = new QuerySkuPicReqBO();
                querySkuPicReqBO.setSkuId(sku.getSkuId());
                querySkuPicReqBO.setSupplierId(sku.getSupplierId());
                QuerySkuPicRspBO querySkuPicRspBO = querySkuPicBusiService.querySkuPic(querySkuPicReqBO);
                if (null != querySkuPicRspBO && null != querySkuPicRspBO.getPictures()) {
                    rspBO.setPictures(querySkuPicRspBO.getPictures());
                }
            } else {
                // No match is not an error here: the response comes back with this code and
                // message and without price, specs or pictures.
                rspBO.setRespCode("8888");
                rspBO.setRespDesc("没有这个商品");
            }
        } catch (Exception e) {
            logger.error("单品信息查询业务服务" + e.getMessage());
            // Any exception from the mapper or the three services, including a BusinessException
            // they throw, is replaced by this generic code, and only its message is logged, not
            // the stack trace.
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "单品信息查询业务服务出错");
        }
        logger.info("单品信息查询业务服务出参：" + rspBO.toString());
        return rspBO;
    }


    /**
     * Like querySkuDetail, but also attaches related products; it returns code "0000" with an
     * empty body when nothing matches, and an accessory SKU comes back with its own price and
     * nothing more.
     */
    @Override
    public QuerySkuWithAttachDetailRspBO querySkuAndAttachDetail(QuerySkuDetailReqBO querySkuDetailReqBO) {
        QuerySkuWithAttachDetailRspBO result = new QuerySkuWithAttachDetailRspBO();
        if (isDebugEnabled) {
            logger.debug("单品信息查询业务服务入参：" + querySkuDetailReqBO.toString());
        }

        //参数校验
        if ( (null == querySkuDetailReqBO.getSkuPrice()) && (null == querySkuDetailReqBO.getSkuId() && StringUtils.isBlank(querySkuDetailReqBO.getExtSkuId())) ) {
            // A non-null skuPrice lets the request past this check even when both ids are missing;
            // it then reaches the extSkuId lookup with whatever extSkuId holds.
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "单品信息查询业务服务单品Id[skuId]和外部单品Id[extSkuId]不能同时为空");
        }
        if (null == querySkuDetailReqBO.getSupplierId() ) {
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "单品信息查询业务服务门店Id[supplierId]不能为空");
        }

        try {
            Sku sku;

            if (querySkuDetailReqBO.getSkuId() != null) {
                // Unlike querySkuDetail, status is not part of this lookup.
                sku = skuMapper.selectBySkuIdAndSupplier(querySkuDetailReqBO.getSkuId(), querySkuDetailReqBO.getSupplierId());
            } else {

                sku = skuMapper.qryBySupplierIdAndExtSkuId(querySkuDetailReqBO.getSupplierId(), querySkuDetailReqBO.getExtSkuId());
            }
            //若未查询到记录，则返回空即可
            if(null == sku || null == sku.getSkuId()){
                // A row without skuId is treated as not found, and the response carries only the
                // success code.
                result.setRespCode("0000");
                result.setRespDesc("成功");
                return result;
            }
            //复制属性
            BeanUtils.copyProperties(sku, result);
            //若本身为配件，则返回价格为本身价格
            if ("1".equals(sku.getAttachFlag())) {
                if(null != sku.getSkuPrice()){
                    // The stored price is a long converted with MoneyUtils.Long2BigDecimal, and a
                    // null stored price leaves skuPrice unset; the early return skips the price
                    // service, specs, pictures and attachments.
                    result.setSkuPrice(MoneyUtils.Long2BigDecimal(sku.getSkuPrice()));
                }
                result.setRespCode("0000");
                result.setRespDesc("成功");
                return result;
            }

            //查询单个单品价格
            BatchQuerySkuPriceReqBO batchQuerySkuPriceReqBO = new BatchQuerySkuPriceReqBO();
            batchQuerySkuPriceReqBO.setSkuIds(Arrays.asList(sku.getSkuId()));
            batchQuerySkuPriceReqBO.setSupplierId(sku.getSupplierId());
            BatchQuerySkuPriceRspBO batchQuerySkuPriceRspBO = batchQuerySkuPriceBusiService.batchQuerySkuPrice(batchQuerySkuPriceReqBO);
            if (null != batchQuerySkuPriceRspBO && null != batchQuerySkuPriceRspBO.getPrices() && batchQuerySkuPriceRspBO.getPrices().size() > 0) {
                result.setPrice(batchQuerySkuPriceRspBO.getPrices().get(0));
            }
            //查询单品规格参数
            QuerySkuSpecReqBO querySkuSpecReqBO = new QuerySkuSpecReqBO();
            querySkuSpecReqBO.setSkuId(sku.getSkuId());
            querySkuSpecReqBO.setSupplierId(sku.getSupplierId());
            QuerySkuSpecRspBO querySkuSpecRspBO = querySkuSpecBusiService.querySkuSpec(querySkuSpecReqBO);
            if (null != querySkuSpecRspBO && null != querySkuSpecRspBO.getSpecs()) {
                result.setSpecs(querySkuSpecRspBO.getSpecs());
            }

            //查询单品图片
            QuerySkuPicReqBO querySkuPicReqBO = new QuerySkuPicReqBO();
            querySkuPicReqBO.setSkuId(sku.getSkuId());
            querySkuPicReqBO.setSupplierId(sku.getSupplierId());
            QuerySkuPicRspBO querySkuPicRspBO = querySkuPicBusiService.querySkuPic(querySkuPicReqBO);
            if (null != querySkuPicRspBO && null != querySkuPicRspBO.getPictures()) {
                result.setPictures(querySkuPicRspBO.getPictures());
            }

            //查询附属单品信息
            QuerySkuDetailReqBO queryAttach = new QuerySkuDetailReqBO();
            //通过传入的skuPrice确定附属品价格档位
            if(null != querySkuDetailReqBO.getSkuPrice()){
                    //若是苹果（主品牌名称为苹果），则套餐规格为固定为158
                    if(null != sku.getBrandName() && "苹果".equals(sku.getBrandName())){
                        // The brand check comes first, so a main SKU whose brand name equals this
                        // literal always uses the 158 tier whatever skuPrice is passed.
                        queryAttach.setSkuPriceLong(Constant.ATTACH_SKU_PRICE_158);
                    }else{
                        // Tiers are ranges on the request's skuPrice string with the lower bound
                        // excluded and the upper included: (0,1000], (1000,2000], (2000,3000],
                        // (3000,4000], (4000,100000]. For "1500.00", the comparison with 1000.000
                        // gives 1 and with 2000.000 gives -1, so ATTACH_SKU_PRICE_34 is chosen. A
                        // price of 0, a negative one or one above 100000 sets no tier.
                        if(compareDecimal(querySkuDetailReqBO.getSkuPrice(),"0.000" ) > 0 && compareDecimal(querySkuDetailReqBO.getSkuPrice(),"1000.000") <= 0){
                            queryAttach.setSkuPriceLong(Constant.ATTACH_SKU_PRICE_30);
                        }else if(compareDecimal(querySkuDetailReqBO.getSkuPrice(),"1000.000") > 0 && compareDecimal(querySkuDetailReqBO.getSkuPrice(),"2000.000") <= 0){
                            queryAttach.setSkuPriceLong(Constant.ATTACH_SKU_PRICE_34);
                        }else if(compareDecimal(querySkuDetailReqBO.getSkuPrice(),"2000.000") > 0 && compareDecimal(querySkuDetailReqBO.getSkuPrice(),"3000.000") <= 0){
                            queryAttach.setSkuPriceLong(Constant.ATTACH_SKU_PRICE_49);
                        }else if(compareDecimal(querySkuDetailReqBO.getSkuPrice(),"3000.000") > 0 && compareDecimal(querySkuDetailReqBO.getSkuPrice(),"4000.000") <= 0){
                            queryAttach.setSkuPriceLong(Constant.ATTACH_SKU_PRICE_64);
                        }else if(compareDecimal(querySkuDetailReqBO.getSkuPrice(),"4000.000") > 0 && compareDecimal(querySkuDetailReqBO.getSkuPrice(),"100000.000") <= 0){
                            queryAttach.setSkuPriceLong(Constant.ATTACH_SKU_PRICE_79);
                        }
                    }

            }
            // When no tier was set (no skuPrice, or a price outside every range), skuPriceLong
            // stays null and queryAttachSku falls back to the attachments linked to this main SKU.
            queryAttach.setSkuId(sku.getSkuId());
            queryAttach.setSupplierId(sku.getSupplierId());
            // Exceptions from queryAttachSku, including its own parameter check, are caught below
            // and turned into the generic service error.
            List<AttachSkuBusiBO> attach = queryAttachSku(queryAttach);
            result.setAttachedSkus(attach);

        } catch (Exception e) {
            logger.error("单品信息查询业务服务" + e);
            // Unlike querySkuDetail, the whole exception is concatenated into the log text, so its
            // toString, class name and message, is logged instead of the message alone.
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "单品信息查询业务服务出错");
        }
        // The success code is set only after all lookups finish; the accessory and not-found paths
        // set it themselves before returning early.
        result.setRespCode("0000");
        result.setRespDesc("成功");
        return result;
    }

    /**
     * str1等于str2返回0，str1大于str2返回1，str1小于str2返回-1
     */
    private static int compareDecimal(String str1, String str2){
        // A non-numeric string throws NumberFormatException, which the caller's catch turns into
        // the generic error; compareTo ignores scale, so "1000" against "1000.000" returns 0 and
        // lands in the lower tier.
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        return bigDecimal1.compareTo(bigDecimal2);
    }



    /**
     * Builds one AttachSkuBusiBO per attach type found, each holding all matching SKUs of that
     * type, and returns an empty list when the mapper finds nothing.
     */
    private List<AttachSkuBusiBO> queryAttachSku(QuerySkuDetailReqBO querySkuDetailReqBO) {
        logger.info("查询附属单品信息入参：" + querySkuDetailReqBO.toString());
        //参数校验
        if (null == querySkuDetailReqBO.getSkuId() || null == querySkuDetailReqBO.getSupplierId()) {
            // This check sits outside the try and throws directly; skuId is required even in the
            // price-tier path, where the query record does not use it.
            throw new BusinessException("RSP_CODE_PARA_NOT_NULL", "附属单品信息查询业务服务主单品Id[skuId]和门店Id[supplierId]不能为空");
        }

        List<AttachSkuBusiBO> rspList = new ArrayList<>();
        try {
            List<SkuBusiBO> skuBOList;
            Sku reqSku = new Sku();
            reqSku.setSupplierId(querySkuDetailReqBO.getSupplierId());
            //通过记录查找附属品
            if (null != querySkuDetailReqBO.getSkuPriceLong()) {
                // In the tier path the query record asks for accessories of attach type "01" at
                // the tier price for this supplier.
                reqSku.setAttachFlag("1");
                reqSku.setAttachType("01");
                reqSku.setSkuPrice(querySkuDetailReqBO.getSkuPriceLong());
                skuBOList = skuMapper.qryAttachSkuByRecord(reqSku);
            } else {
                //通过主品ID找附属品
                reqSku.setSkuId(querySkuDetailReqBO.getSkuId());
                // Without a tier, attachments are found through the main SKU id instead.
                skuBOList = skuMapper.qrySkuByMainSkuId(reqSku);
            }

            //将附属品进行分类
            Map<String, List<SkuBusiBO>> map = new HashMap<>();
            if(null != skuBOList){
                for (SkuBusiBO skuBusiBO : skuBOList) {
                    if(null != skuBusiBO.getSkuPrice()){
                        // Each stored long price is also exposed as a BigDecimal before grouping;
                        // rows with no price keep a null decimal.
                        skuBusiBO.setSkuPriceDecimal(MoneyUtils.Long2BigDecimal(skuBusiBO.getSkuPrice()));
                    }
                    // Grouping keeps the mapper's order within each type, and a null attachType
                    // forms its own group, since HashMap accepts a null key.
                    if (map.containsKey(skuBusiBO.getAttachType())) {
                        map.get(skuBusiBO.getAttachType()).add(skuBusiBO);
                    } else {
                        List<SkuBusiBO> boList = new ArrayList<>();
                        boList.add(skuBusiBO);
                        map.put(skuBusiBO.getAttachType(), boList);
                    }
                }
            }

            //拼接返回体
            if(null != map){
                // HashMap iteration order is not defined, so the order of groups in the result is
                // not fixed.
                for (Map.Entry<String, List<SkuBusiBO>> entry : map.entrySet()) {
                    AttachSkuBusiBO attachBusi = new AttachSkuBusiBO();
                    attachBusi.setAttachedType(entry.getKey());
                    attachBusi.setAttachedSkuList(entry.getValue());
                    // Only types "01" and "02" get a display name; groups of any other type are
                    // returned with the name unset.
                    if ("01".equals(entry.getKey())) {
                        attachBusi.setAttachedTypeName("碎屏保");
                    } else if ("02".equals(entry.getKey())) {
                        attachBusi.setAttachedTypeName("延保");
                    }
                    rspList.add(attachBusi);
                }
            }
        } catch (Exception e) {
            logger.error("附属单品信息查询业务服务出错", e);
            // The only caller runs this inside its own try, so this exception is caught again
            // there and replaced by the generic service error.
            throw new BusinessException("附属单品信息查询业务服务出错", e.getMessage());
        }
        return rspList;

    }

}
