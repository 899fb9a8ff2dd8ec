/*
 * Runs SKU searches against the Elasticsearch index and type named in configuration, through a
 * transport client. prepareSearch turns the request's bool query, sort and page into a search
 * request with three terms aggregations. executeSQL runs that request synchronously and wraps the
 * response for the result mapping.
 */
package com.quanovio.commodity.custom.search.impl;

import com.quanovio.commodity.custom.search.SearchEsQueryService;
import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLRspBO;

import javax.annotation.Resource;

import org.elasticsearch.action.search.SearchRequestBuilder;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@Qualifier
public class SearchEsQueryServiceImpl implements SearchEsQueryService {

	
    private static final Logger logger = LoggerFactory.getLogger(SearchEsQueryServiceImpl.class);
  
	@Resource
    private TransportClient client;
	
    /**
     * The index name and the type name both come from configuration properties, so every search in
     * this class targets that one index and type.
     */
    @Value("${es.sku.index.name}")
  	private String skuIndexName;
    
    @Value("${es.sku.type.name}")
  	private String skuTypeName;
    
	@Override
	public SearchEsQueryRspBO executeSQL(SearchEsSQLRspBO searchEsSQLRspBO) {
		SearchEsQueryRspBO searchEsQueryRspBO = null;
		try {
			searchEsQueryRspBO = new SearchEsQueryRspBO();
			// get() blocks until the cluster answers.
			SearchResponse searchResponse = prepareSearch(searchEsSQLRspBO).get(); //最大到10000，from+size必须小于等于index.max_result_window(默认10000)
			searchEsQueryRspBO.setSearchResponse(searchResponse);
		} catch (Exception e) {
			// If building or running the search fails, the exception is only printed. The caller
			// then gets a wrapper that holds no SearchResponse, because the wrapper is created
			// before the call.
			e.printStackTrace();
		}
		logger.info("SearchEsQueryService出参：" + searchEsQueryRspBO.toString());
		
		return searchEsQueryRspBO;
		
	}

	/**
	 * The search of the request's query, sort and page with the three facet aggregations, not yet
	 * run; the grouped search adds its collapse to it.
	 */
	public SearchRequestBuilder prepareSearch(SearchEsSQLRspBO searchEsSQLRspBO) {
    		// The request's page number counts from 1 and is shifted to count from 0 here. A
    		// missing or non-positive page number means the first page, and a missing or
    		// non-positive size means 10.
    		Integer pageNo = 0;
        	Integer pageSize = 10;
        	
        	if(searchEsSQLRspBO.getPageNo() != null && searchEsSQLRspBO.getPageNo() > 0) {
        		pageNo = searchEsSQLRspBO.getPageNo() - 1;
        	}
        	
        	if(searchEsSQLRspBO.getPageSize() != null && searchEsSQLRspBO.getPageSize() > 0) {
        		pageSize = searchEsSQLRspBO.getPageSize();
        	}
        	
        	return client.prepareSearch(skuIndexName)
        			.setTypes(skuTypeName) 
	                .setQuery(searchEsSQLRspBO.getBoolQueryBuilder()) 
	                .addSort(searchEsSQLRspBO.getSortQuery()) 
	                .setFrom(pageNo*pageSize).setSize(pageSize)
	                .addAggregation(AggregationBuilders.terms("group_by_supplier_id_name").field("supplier_id_name").size(2000))
	                .addAggregation(AggregationBuilders.terms("group_by_brand_id_name").field("brand_id_name").size(2000))
	                .addAggregation(AggregationBuilders.terms("group_by_l3_category_id_name").field("l3_category_id_name").size(2000));
	}

}
