/*
 * Converts an Elasticsearch search response into result rows plus a total hit count. searchResult
 * reads each hit's own source. searchResultXls instead reads the first inner hit of a group named
 * "bottom_price_sku" on each hit, so it needs a response whose hits carry that inner-hits group.
 * In both methods, each hit's fields are first set on a SearchBarEsRspInfo and then copied by
 * property name into a SearchEsRspInfoBO.
 */
package com.quanovio.commodity.custom.search.impl;

import com.quanovio.commodity.busi.bo.SearchBarEsRspInfo;
import com.quanovio.commodity.custom.search.SearchEsResultService;
import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsResultRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsRspInfoBO;
import com.quanovio.plugin.base.exception.BusinessException;
import com.quanovio.plugin.common.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
@Qualifier
public class SearchEsResultServiceImpl implements SearchEsResultService {

    private static final Logger logger = LoggerFactory.getLogger(SearchEsResultServiceImpl.class);
    
	@Override
	public SearchEsResultRspBO searchResult(SearchEsQueryRspBO searchEsQueryRspBO) {
		// The whole input is logged at error level on every call, whatever the outcome.
		logger.error("SearchEsResultService入参：" + searchEsQueryRspBO.toString());
		SearchEsResultRspBO bo = new SearchEsResultRspBO();
		List<SearchEsRspInfoBO> rspInfos = new ArrayList<>();
		SearchResponse searchResponse = searchEsQueryRspBO.getSearchResponse(); 
    	// Only the hits of the returned page are iterated; the total count is taken separately
    	// below.
    	for (SearchHit hit : searchResponse.getHits()) {
    		System.out.println("----skuid="+hit.getSource().get("sku_id"));
    		SearchBarEsRspInfo rspInfo = new SearchBarEsRspInfo();
    		// String.valueOf turns a missing field into the text "null", not into a null value, so
    		// absent fields show up as that string.
    		rspInfo.setSkuId(String.valueOf(hit.getSource().get("sku_id")));
    		rspInfo.setExtSkuId(String.valueOf(hit.getSource().get("ext_sku_id")));
    		rspInfo.setPriPicUrl(String.valueOf(hit.getSource().get("picture_url")));
    		rspInfo.setSaleArea(String.valueOf(hit.getSource().get("sale_area")));
    		rspInfo.setSkuName(String.valueOf(hit.getSource().get("sku_name")));
    		rspInfo.setSkuLocation(String.valueOf(hit.getSource().get("sku_location")));
    		// The supplier id must be present and numeric. For a missing field,
    		// Long.parseLong("null") throws a NumberFormatException, which is not caught here and
    		// aborts the call.
    		rspInfo.setSupplierId(Long.parseLong(String.valueOf(hit.getSource().get("supplier_id"))));
    		rspInfo.setSupplierName(String.valueOf(hit.getSource().get("supplier_name")));
    		
    		try {
    			// Prices are stored as whole numbers and converted with
    			// MoneyUtils.Long2BigDecimal. A null field leaves that price unset. A value that
    			// does not parse as a long aborts the whole result with a BusinessException.
    			if(hit.getSource().get("market_price") != null) rspInfo.setMarketPrice(MoneyUtils.Long2BigDecimal(Long.parseLong(String.valueOf(hit.getSource().get("market_price")))));
        		if(hit.getSource().get("sale_price") != null) rspInfo.setSalePrice(MoneyUtils.Long2BigDecimal(Long.parseLong(String.valueOf(hit.getSource().get("sale_price")))));
        		if(hit.getSource().get("member_price") != null) rspInfo.setMemberPrice(MoneyUtils.Long2BigDecimal(Long.parseLong(String.valueOf(hit.getSource().get("member_price")))));
			} catch (Exception e) {
				logger.error("金额转换异常", e);
				throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "金额转换异常，请查看日志！", e);
			}
    		
        	SearchEsRspInfoBO searchEsRspInfoBO = new SearchEsRspInfoBO();
        	// Only properties with matching names are copied, so a field that exists in only one
        	// of the two classes is dropped.
        	BeanUtils.copyProperties(rspInfo, searchEsRspInfoBO);
        	
        	rspInfos.add(searchEsRspInfoBO);
    	}
    	
    	// The total counts every match, not just this page. For example, 57 matches with a page
    	// size of 10 give 10 rows and a total of 57.
    	bo.setTotalCount(searchResponse.getHits().getTotalHits());
    	bo.setResult(rspInfos);
		return bo;
	}

	@Override
	public SearchEsResultRspBO searchResultXls(SearchEsQueryRspBO searchEsQueryRspBO) {
		SearchEsResultRspBO bo = new SearchEsResultRspBO();
		List<SearchEsRspInfoBO> rspInfos = new ArrayList<>();
		SearchResponse searchResponse = searchEsQueryRspBO.getSearchResponse(); 
    	for (SearchHit hit : searchResponse.getHits()) {
    		// Each hit must carry the "bottom_price_sku" inner-hits group with at least one hit.
    		// Element 0 of that group is the only row exported for the hit.
    		SearchHits hitsInner = hit.getInnerHits().get("bottom_price_sku");
    		SearchHit sh  = hitsInner.getHits()[0];
    		
    		SearchBarEsRspInfo rspInfo = new SearchBarEsRspInfo();
    		rspInfo.setSkuId(String.valueOf(sh.getSource().get("sku_id")));
    		rspInfo.setExtSkuId(String.valueOf(sh.getSource().get("ext_sku_id")));
    		rspInfo.setPriPicUrl(String.valueOf(sh.getSource().get("picture_url")));
    		rspInfo.setSaleArea(String.valueOf(sh.getSource().get("sale_area")));
    		rspInfo.setSkuName(String.valueOf(sh.getSource().get("sku_name")));
    		rspInfo.setSkuLocation(String.valueOf(sh.getSource().get("sku_location")));
    		// As in searchResult, a missing or non-numeric supplier id throws an uncaught
    		// NumberFormatException.
    		rspInfo.setSupplierId(Long.parseLong(String.valueOf(sh.getSource().get("supplier_id"))));
    		rspInfo.setSupplierName(String.valueOf(sh.getSource().get("supplier_name")));
    		
    		try {
    			// Null prices are skipped, and a value that does not parse as a long fails the
    			// whole export with a BusinessException.
    			if(sh.getSource().get("market_price") != null) rspInfo.setMarketPrice(MoneyUtils.Long2BigDecimal(Long.parseLong(String.valueOf(sh.getSource().get("market_price")))));
        		if(sh.getSource().get("sale_price") != null) rspInfo.setSalePrice(MoneyUtils.Long2BigDecimal(Long.parseLong(String.valueOf(sh.getSource().get("sale_price")))));
        		if(sh.getSource().get("member_price") != null) rspInfo.setMemberPrice(MoneyUtils.Long2BigDecimal(Long.parseLong(String.valueOf(sh.getSource().get("member_price")))));
			} catch (Exception e) {
				logger.error("金额转换异常", e);
				throw new BusinessException("RSP_CODE_BUSI_SERVICE_ERROR", "金额转换异常，请查看日志！", e);
			}
    		
        	SearchEsRspInfoBO searchEsRspInfoBO = new SearchEsRspInfoBO();
        	BeanUtils.copyProperties(rspInfo, searchEsRspInfoBO);
        	
        	rspInfos.add(searchEsRspInfoBO);

    	}
    	
    	// This is the raw hit total that Elasticsearch reports for the search, so it can exceed
    	// the number of grouped rows exported.
    	bo.setTotalCount(searchResponse.getHits().getTotalHits());
    	bo.setResult(rspInfos);
		return bo;
	}	
}
