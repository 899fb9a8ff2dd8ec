/*
 * Inserts one SKU price row built from a PriceBO. Properties are copied by matching names, a
 * missing currency defaults to the RMB constant, and the create time and delete flag are stamped
 * before the mapper insert. Any failure is logged and rethrown as a BusinessException with a DAO
 * error code.
 */
package com.quanovio.commodity.atom.price.impl;

import com.quanovio.commodity.atom.price.InitSkuPriceAtomService;
import com.quanovio.commodity.atom.price.bo.PriceBO;
import com.quanovio.commodity.busi.constant.Constant;
import com.quanovio.commodity.dao.SkuPriceMapper;
import com.quanovio.commodity.dao.po.SkuPrice;
import com.quanovio.plugin.base.exception.BusinessException;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 初始化单品价格原子服务实现类
 *
 */
@Service
@Qualifier
public class InitSkuPriceAtomServiceImpl implements InitSkuPriceAtomService {
	
	 private static final Logger logger = LoggerFactory.getLogger(InitSkuPriceAtomServiceImpl.class);
	 /**
	  * Read once when the bean is created, so a later change of log level does not turn the debug
	  * message on or off.
	  */
	 private final boolean isDebugEnabled = logger.isDebugEnabled();
	 
	 @Autowired
	 private SkuPriceMapper skuPriceMapper;
	 
	@Override
	public Boolean initSkuPrice(PriceBO priceBO) {
		 if (isDebugEnabled) {
		        logger.debug("初始化单品价格原子服务执行");
		    }
		 	boolean success = false;
		    try{
		    	SkuPrice skuPrice = new SkuPrice();
		    	BeanUtils.copyProperties(priceBO, skuPrice);
		    	if(skuPrice.getCurrencyType()==null){
		    		skuPrice.setCurrencyType(Constant.CURRENCY_TYPE_RMB);
		    	}
		    	skuPrice.setCreateTime(new Date());
		    	skuPrice.setIsDelete(Constant.IS_DELETE);
		    	skuPriceMapper.insert(skuPrice);
		    	success = true;
		    }catch (Exception e){
		    	logger.error("初始化单品价格原子服务出错-数据库操作异常" + e);
	            throw new BusinessException("RSP_CODE_DAO_ERROR", "初始化单品价格原子服务出错-数据库操作异常", e);
		    }
		// Reached only after the insert succeeds, so callers get either true or an exception.
		return success;
	}

}
