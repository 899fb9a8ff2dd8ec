/*
 * Creates a batch of SKU specification rows. Each SpecBO in the list is copied onto a new SkuSpec,
 * which gets its own id from the spec sequence service, a create time and the delete flag. The
 * collected rows go to the mapper in a single batch insert. The result is true only when that
 * insert ran, and an empty list returns false without touching the database.
 */
package com.quanovio.commodity.atom.spec.impl;

import com.quanovio.commodity.atom.GenerateSkuSpecSeqService;
import com.quanovio.commodity.atom.bo.GenerateSkuSpecSeqRspBO;
import com.quanovio.commodity.atom.spec.InitSkuSpecAtomService;
import com.quanovio.commodity.atom.spec.bo.SpecBO;
import com.quanovio.commodity.busi.constant.Constant;
import com.quanovio.commodity.dao.SkuSpecMapper;
import com.quanovio.commodity.dao.po.SkuSpec;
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
 * 初始化单品规格原子服务实现类
 *
 */
@Service
@Qualifier
public class InitSpecAtomServiceImpl implements InitSkuSpecAtomService {
	 private static final Logger logger = LoggerFactory.getLogger(InitSpecAtomServiceImpl.class);
	 private final boolean isDebugEnabled = logger.isDebugEnabled();
	 
	 @Autowired
	 private GenerateSkuSpecSeqService generateSkuSpecSeqService;
	 @Autowired
	 private SkuSpecMapper skuSpecMapper;
	 
	@Override
	public boolean initSkuSpec(List<SpecBO> specBOList) {
		Boolean success = false;
		try {
                // A null list throws here, and the exception is turned into the BusinessException
                // below.
                if(!specBOList.isEmpty()) {
                    List<SkuSpec> skuSpecs = new ArrayList<>();
                    for (SpecBO specBO : specBOList) {
                        // 生成单品规格ID
                    	GenerateSkuSpecSeqRspBO generateSkuSpecRspBo = generateSkuSpecSeqService.generateSkuSpecSeq();
                        SkuSpec skuSpec = new SkuSpec();
                        BeanUtils.copyProperties(specBO, skuSpec);
                        skuSpec.setSkuSpecId(generateSkuSpecRspBo.getSkuSpecId());
						skuSpec.setCreateTime(new Date());
						skuSpec.setIsDelete(Constant.IS_DELETE);
                        skuSpecs.add(skuSpec);
                    }
                    if (skuSpecs != null && skuSpecs.size() > 0) {
                    	skuSpecMapper.insertSkuSpecBatch(skuSpecs);
                    	success = true;
                    }
                }
        } catch (Exception e) {
            logger.error("初始化单品规格原子服务失败" + e);
			// Only the message is rethrown, with a null code; the original exception is kept only
			// in the log line above.
			throw new BusinessException(null, "初始化单品规格原子服务");
        }
		return success;
	}

}
