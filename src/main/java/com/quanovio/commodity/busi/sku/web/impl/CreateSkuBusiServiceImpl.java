/*
 * Creates a commodity in a fixed order: the SPU record first, then the SKU tied to the SPU's
 * commodity id, then its price, its pictures and its optional specs, each stamped with the ids the
 * earlier steps returned. The new SKU is then pushed to the electronic price label service. Any
 * failure in the creation steps is logged and rethrown as a BusinessException. A failed push does
 * not undo anything: it still returns code "0000", with a description that reports the push error.
 */
package com.quanovio.commodity.busi.sku.web.impl;

import com.quanovio.commodity.atom.picture.InitSkuPictureAtomService;
import com.quanovio.commodity.atom.picture.bo.PictureBO;
import com.quanovio.commodity.atom.price.InitSkuPriceAtomService;
import com.quanovio.commodity.atom.price.bo.PriceBO;
import com.quanovio.commodity.atom.sku.InitSkuAtomService;
import com.quanovio.commodity.atom.sku.bo.InitSkuRspBO;
import com.quanovio.commodity.atom.sku.bo.SkuBO;
import com.quanovio.commodity.atom.spec.InitSkuSpecAtomService;
import com.quanovio.commodity.atom.spec.bo.SpecBO;
import com.quanovio.commodity.atom.spu.InitSpuAtomService;
import com.quanovio.commodity.atom.spu.bo.InitSpuRspBO;
import com.quanovio.commodity.busi.sku.web.CreateSkuBusiService;
import com.quanovio.commodity.busi.sku.web.bo.CreateSkuBusiReqBO;
import com.quanovio.commodity.busi.sku.web.bo.CreateSkuBusiRspBO;
import com.quanovio.commodity.intfce.handshow.ElectronicPricePushBusiService;
import com.quanovio.commodity.intfce.handshow.bo.QuerySkuAndPriceReqBO;
import com.quanovio.plugin.base.bo.RspBaseBO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("createSkuBusiService")
@Qualifier
public class CreateSkuBusiServiceImpl implements CreateSkuBusiService {


    private static final Logger logger = LoggerFactory.getLogger(CreateSkuBusiServiceImpl.class);
    /**
     * The debug flag is read once, when the bean is built, so changing the logger level at runtime
     * does not turn the input log on or off.
     */
    private final boolean isDebugEnabled = logger.isDebugEnabled();

    @Autowired
    private InitSpuAtomService initSpuAtomService;

    @Autowired
    private InitSkuAtomService initSkuAtomService;

    @Autowired
    private InitSkuPriceAtomService initSkuPriceAtomService;

    @Autowired
    private InitSkuPictureAtomService initSkuPictureAtomService;

    @Autowired
    private InitSkuSpecAtomService initSkuSpecAtomService;

    @Autowired
    private ElectronicPricePushBusiService electronicPricePushBusiService;

    public CreateSkuBusiRspBO createSku(CreateSkuBusiReqBO createSkuBusiReqBO) {
        if(isDebugEnabled) {
            logger.debug("创建商品业务服务入参：{}", createSkuBusiReqBO.toString());
        }

        CreateSkuBusiRspBO createSkuBusiRspBO = new CreateSkuBusiRspBO();
        try{
            //spu
            InitSpuRspBO initSpuRspBO = initSpuAtomService.initSpu(createSkuBusiReqBO.getSpu());

            //sku
            SkuBO skuBO = createSkuBusiReqBO.getSku();
            // The SKU needs the commodity id that initSpu returned. Each later step depends on ids
            // from an earlier one, so the steps cannot be reordered.
            skuBO.setCommodityId(initSpuRspBO.getCommodityId());
            InitSkuRspBO initSkuRspBO = initSkuAtomService.initSku(skuBO);

            //商品价格
            PriceBO priceBO = createSkuBusiReqBO.getPrice();
            logger.error("商品价格bo---------"+priceBO.toString());
            // The price is keyed by the sku id that initSku returned, so it can only be written
            // after the SKU exists.
            priceBO.setSkuId(initSkuRspBO.getSkuId());
            initSkuPriceAtomService.initSkuPrice(priceBO);

            //商品图片
            List<PictureBO> pictureBOList = createSkuBusiReqBO.getSkuPicture();
            // Every picture in the list gets both ids in place before the batch call. The list is
            // not null-checked: a null picture list throws here, and the outer catch turns that
            // into a BusinessException.
            pictureBOList.forEach(new Consumer<PictureBO>() {
                @Override
                public void accept(PictureBO pictureBO) {
                    pictureBO.setCommodityId(initSpuRspBO.getCommodityId());
                    pictureBO.setSkuId(initSkuRspBO.getSkuId());
                }
            });
            initSkuPictureAtomService.initSkuPicture(pictureBOList);

            //商品规格
            List<SpecBO> specBOList = createSkuBusiReqBO.getSkuSpec();
            // Specs are optional. A null or empty list skips the spec call entirely, unlike
            // pictures.
            if(CollectionUtils.isNotEmpty(specBOList)){
                specBOList.forEach(new Consumer<SpecBO>() {
                    @Override
                    public void accept(SpecBO specBO) {
                        specBO.setCommodityId(initSpuRspBO.getCommodityId());
                        specBO.setSkuId(initSkuRspBO.getSkuId());
                    }
                });
                initSkuSpecAtomService.initSkuSpec(specBOList);
            }
            //推送sku到电子价签
            try {
                QuerySkuAndPriceReqBO pushReq = new QuerySkuAndPriceReqBO();
                pushReq.setSkuId(initSkuRspBO.getSkuId());
                pushReq.setSupplierId(initSkuRspBO.getSupplierId());
                RspBaseBO pushRsp = electronicPricePushBusiService.puhSku(pushReq);
                // Both a null response and any code other than "0000" count as a failed push.
                if(null == pushRsp || !"0000".equals(pushRsp.getCode())){
                    logger.error("创建商品业务服务，商品生成成功.同步sku到电子价签出错"+(null == pushRsp ? null : pushRsp.getMessage()));
                    // The creation steps have already run when this point is reached, so the
                    // caller still gets "0000"; only the description tells it that the push
                    // failed.
                    createSkuBusiRspBO.setRespCode("0000");
                    createSkuBusiRspBO.setRespDesc("创建商品业务服务，商品生成成功.同步sku到电子价签出错");
                    return createSkuBusiRspBO;
                }
            } catch (Exception e) {
                // This inner catch keeps a push exception from reaching the outer catch, which
                // would otherwise report the whole creation as failed.
                logger.error("创建商品业务服务，商品生成成功.同步sku到电子价签出错"+e);
                createSkuBusiRspBO.setRespCode("0000");
                createSkuBusiRspBO.setRespDesc("创建商品业务服务，商品生成成功.同步sku到电子价签出错");
                return createSkuBusiRspBO;
            }

        }catch (Exception e){
            // Any exception from the SPU, SKU, price, picture or spec steps ends up here. The
            // caller sees only the fixed error code, and the cause survives only in this log line.
            logger.error("创建商品业务服务出错"+e);
            throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "创建商品业务服务失败.");
        }
        // This is reached only when the push returned a response with code "0000".
        createSkuBusiRspBO.setRespCode("0000");
        createSkuBusiRspBO.setRespDesc("创建商品业务服务，商品生成成功.");
        return createSkuBusiRspBO;
    }
}
