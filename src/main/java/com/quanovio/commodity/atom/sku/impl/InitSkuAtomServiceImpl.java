/*
 * Creates and queries SKU rows through SkuMapper. initSku copies a SkuBO onto a new Sku, replaces
 * its id with one drawn from the SKU sequence service, stamps the times and the delete flag,
 * inserts it, and reports the new id and supplier id. getSkuListByRecord uses a SkuBO as a filter
 * record and maps each match back to a SkuBO that carries only the id and supplier id. Database
 * failures in either method surface as BusinessException.
 */
package com.quanovio.commodity.atom.sku.impl;

import com.quanovio.commodity.atom.GenerateSkuSeqService;
import com.quanovio.commodity.atom.sku.InitSkuAtomService;
import com.quanovio.commodity.atom.sku.bo.InitSkuRspBO;
import com.quanovio.commodity.atom.sku.bo.SkuBO;
import com.quanovio.commodity.busi.constant.Constant;
import com.quanovio.commodity.dao.SkuMapper;
import com.quanovio.commodity.dao.po.Sku;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 初始化单品原子服务实现类
 *
 */
@Service
@Qualifier
public class InitSkuAtomServiceImpl implements InitSkuAtomService {
	 private static final Logger logger = LoggerFactory.getLogger(InitSkuAtomServiceImpl.class);
	 private final boolean isDebugEnabled = logger.isDebugEnabled();
	 
	 @Autowired
	 private GenerateSkuSeqService generateSkuSeqService;
	 @Autowired
	 private SkuMapper skuMapper;
	 
	    @Override
	    public InitSkuRspBO initSku(SkuBO sku) {
	        if (isDebugEnabled) {
	        	logger.debug("初始化单品原子服务执行");
	        }
	       InitSkuRspBO initSkuRspBO = new InitSkuRspBO();
	       try{
	    	   Sku newSku = new Sku();
		       BeanUtils.copyProperties(sku, newSku);
		       // Overwrites any skuId copied from the input, so the caller's id is ignored and
		       // each call uses up one sequence value.
		       newSku.setSkuId(generateSkuSeqService.generateSkuSeq().getSkuId());
		       newSku.setCreateTime(new Date());
		       newSku.setUpdateTime(new Date());
		       newSku.setIsDelete(Constant.IS_DELETE);
		       // The price tag name is always taken from the SKU name, whatever the input held for
		       // it.
		       newSku.setSkuPriceTagName(sku.getSkuName());
		       skuMapper.insertSelective(newSku);
		       initSkuRspBO.setSkuId(newSku.getSkuId());
		       initSkuRspBO.setSupplierId(newSku.getSupplierId());
		       initSkuRspBO.setSucess(true);
		       return initSkuRspBO;
	       }catch (Exception e){
	    	   logger.error("初始化单品原子服务出错-数据库操作异常" + e);
	    	   initSkuRspBO.setSucess(false);
	    	   throw new BusinessException("RSP_CODE_DAO_ERROR", "初始化单品原子服务出错-数据库操作异常", e);
	       }
	    }
	    

		public List<SkuBO> getSkuListByRecord(SkuBO sku) {
			if (isDebugEnabled) {
	        	logger.debug("查询单品原子服务执行："+sku.toString());
	        }
	       List<SkuBO> boList = new ArrayList<SkuBO>();
	       try{
	    	   Sku newSku = new Sku();
		       BeanUtils.copyProperties(sku, newSku);
		       List<Sku> skuList = skuMapper.qrySkuByRecord(newSku);
		       // A null or empty result leaves boList empty, so a query with no matches returns an
		       // empty list rather than null.
		       if(null != skuList && skuList.size() >0){
		    	   for (Sku po : skuList) {
		    		   SkuBO bo = new SkuBO();
		    		   // Only these two fields are carried back; the other columns of each row are
		    		   // dropped.
		    		   bo.setSkuId(po.getSkuId());
		    		   bo.setSupplierId(po.getSupplierId());
		    		   boList.add(bo);
				}
		       }
	    	   return boList;
	       }catch (Exception e){
	    	   logger.error("查询单品原子服务出错-数据库操作异常" +e);
	    	   throw new BusinessException("RSP_CODE_DAO_ERROR", "查询单品原子服务出错-数据库操作异常", e);
	       }
	    }

}
