/*
 * Runs a commodity search against Elasticsearch and turns the hits and terms aggregations into a
 * search-bar response. Each public method copies the request into a SearchEsSQLReqBO and has
 * SearchEsSQLService build the query. It passes that query to a query service for execution and to
 * SearchEsResultService for hit mapping, then fills the response from the request, the mapped hits
 * and three aggregations. The aggregations become filter options for supplier, brand and level-3
 * category, each left out when empty or named in the hidden-parameter list the builder returned.
 * The two methods run the same steps and differ only in calling the Xls variants of build, execute
 * and result mapping.
 */
package com.quanovio.commodity.busi.impl;

import com.elreno.commodity.busi.vo.QueryParam;
import com.quanovio.commodity.busi.SearchBarEsService;
import com.quanovio.commodity.busi.bo.SearchBarEsReqBO;
import com.quanovio.commodity.busi.bo.SearchBarEsRspBO;
import com.quanovio.commodity.busi.bo.SearchBarEsRspInfo;
import com.quanovio.commodity.custom.search.SearchEsQueryService;
import com.quanovio.commodity.custom.search.SearchEsQueryXlsService;
import com.quanovio.commodity.custom.search.SearchEsResultService;
import com.quanovio.commodity.custom.search.SearchEsSQLService;
import com.quanovio.commodity.custom.search.bo.QueryParamBO;
import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsResultRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsRspInfoBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLReqBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLXlsRspBO;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class SearchBarEsServiceImpl implements SearchBarEsService {
    private static final Logger logger = LoggerFactory.getLogger(SearchBarEsServiceImpl.class);

    @Autowired
    private SearchEsSQLService searchEsSQLService;
    @Autowired
    private SearchEsQueryService searchEsQueryService;
    @Autowired
    private SearchEsQueryXlsService searchEsQueryXlsService;
    @Autowired
    private SearchEsResultService searchEsResultService;
    /**
     * Runs the plain search pipeline: build the query, execute it, map the hits, then read the
     * aggregations. Requires a non-null request, since its toString is called for the first log
     * line.
     */
    @Override
    public SearchBarEsRspBO qryBySearchBar(SearchBarEsReqBO searchBarEsReqBO) {
        logger.error("SearchBarEsService---------------------------------入参："+searchBarEsReqBO.toString());
        SearchBarEsRspBO bo = new SearchBarEsRspBO();
        //因为SearchEsSQLService的buildSQL()接收的参数是SearchEsSQLReqBO，所以先把SearchBarEsReqBO中的参数取出来，放进SearchEsSQLReqBO中，再进行下一步
        SearchEsSQLReqBO searchEsSQLReqBO = new SearchEsSQLReqBO();
        // Copies every property whose name and type match into the SQL request; the queryParams
        // property is set again below with converted elements, so whatever this copy leaves there
        // is replaced.
        BeanUtils.copyProperties(searchBarEsReqBO, searchEsSQLReqBO);
        List<QueryParam> queryParams = searchBarEsReqBO.getQueryParams();
        List<QueryParamBO> queryParamBOs = new ArrayList<>();
        // A null or empty param list leaves queryParamBOs empty, so the builder gets an empty list
        // rather than null.
        if(queryParams!=null&&queryParams.size() > 0){
            for(QueryParam queryParam : queryParams){
                QueryParamBO queryParamBO = new QueryParamBO();
                // Each QueryParam becomes a new QueryParamBO by matching property names, in the
                // same order as in the request.
                BeanUtils.copyProperties(queryParam,queryParamBO);
                queryParamBOs.add(queryParamBO);
            }
        }
        searchEsSQLReqBO.setQueryParams(queryParamBOs);
        logger.error("searchEsSQLReqBO值为---------------------------------："+searchEsSQLReqBO.toString());
        //2.调用SearchEsSQLService 得到 searchEsSQLRspBO对象（返回查询条件）
        SearchEsSQLRspBO builderSQL = searchEsSQLService.buildSQL(searchEsSQLReqBO);
        // buildSQL must return non-null here, because toString is called on its result for this
        // log line.
        logger.error("SearchEsSQLService返回查询条件---------------------------------："+builderSQL.toString());
        //3.调用SearchEsQueryService得到searchEsQueryRspBO对象（返回searchResponse）
        SearchEsQueryRspBO executeSQL = searchEsQueryService.executeSQL(builderSQL);
        logger.error("searchEsQueryService返回查询结果---------------------------------："+executeSQL);
        //4.调用SearchEsResultService得到searchEsResultRspBO对象（返回SearchEsRspInfoBO的List和总数）
        SearchEsResultRspBO result = searchEsResultService.searchResult(executeSQL);
        //searchEsSQLService 已经从请求参数（SearchBarEsReqBO）中过滤出 hiddenParamsForRsp
        List<String> hiddenParamsForRsp = builderSQL.getHiddenParamsForRsp();
        //searchEsQueryService executeSQL 已经得到 searchResponse
        SearchResponse searchResponse = executeSQL.getSearchResponse();
        // 请求参数
        bo.setQueryStr(searchBarEsReqBO.getQueryStr());
        // Together with the query string above, these request fields are echoed unchanged into the
        // response and are not taken from the search result.
        bo.setCategoryId(searchBarEsReqBO.getCategoryId());
        bo.setSupplierId(searchBarEsReqBO.getSupplierId());
        bo.setQueryLocation(searchBarEsReqBO.getQueryLocation());
        bo.setPageNo(searchBarEsReqBO.getPageNo());
        // 查询结果
        bo.setTotalCount(result.getTotalCount());
        logger.error("查询个数---------------------------------："+result.getTotalCount());
        List<SearchEsRspInfoBO> list = null;
        if(null != result){
            list = result.getResult();
        }
        // The mapped result list must be non-null, as its size is logged and the list is then
        // iterated.
        logger.error("查询个数result---------------------------------："+list.size());
        List<SearchBarEsRspInfo> rspInfos = new ArrayList<>();
        for(SearchEsRspInfoBO searchEsRspInfoBO : list){
            SearchBarEsRspInfo searchBarEsRspInfo = new SearchBarEsRspInfo();
            // Each hit is copied by matching property names into a new SearchBarEsRspInfo, keeping
            // the order the result service returned.
            BeanUtils.copyProperties(searchEsRspInfoBO, searchBarEsRspInfo);
            rspInfos.add(searchBarEsRspInfo);
        }
        bo.setResult(rspInfos);
        // Login is inferred only from a non-null userId in the request; no other field is checked.
        if(searchBarEsReqBO.getUserId()!=null){
            bo.setIsLogin(true);
        }else {
            bo.setIsLogin(false);
        }
        //查询结果中分类
        List<QueryParam> filterParams = new LinkedList<>();
        // Each list gathers the bucket keys of one aggregation and is the list that the matching
        // QueryParam's filter values are set to.
        List<String> supplierValue = new LinkedList<>();
        List<String> brandValue = new LinkedList<>();
        List<String> category3Value = new LinkedList<>();
        //读取聚合结果
        System.out.println("group_by_supplier_id");
        // The aggregation name must match one the built query defined; Aggregations.get returns
        // null for an unknown name, and getBuckets would then throw.
        Terms groupBySupplierId = searchResponse.getAggregations().get("group_by_supplier_id_name");
        QueryParam supplierQP = new QueryParam();
        supplierQP.setFilterId("supplier_id_name");
        supplierQP.setFilterName("供应商");
        // The setter runs once per bucket with the same list, so only its first run matters; with
        // no buckets filterValues is never set. Buckets A and B give supplierValue [A, B].
        groupBySupplierId.getBuckets().forEach(bucket ->{
            supplierValue.add(bucket.getKey().toString());
            supplierQP.setFilterValues(supplierValue);
        });
        // The supplier filter is offered only when it has at least one value and its id is not in
        // hiddenParamsForRsp, which must be non-null; if the builder hid supplier_id_name, the
        // buckets are read but dropped.
        if(supplierValue != null && supplierValue.size() > 0 && !(hiddenParamsForRsp.contains("supplier_id_name"))){
            filterParams.add(supplierQP);
        }
        System.out.println("group_by_brand_id");
        // Brand buckets follow the same collection and inclusion rule as suppliers, keyed by
        // brand_id_name.
        Terms groupByBrandId = searchResponse.getAggregations().get("group_by_brand_id_name");
        QueryParam brandQP = new QueryParam();
        brandQP.setFilterId("brand_id_name");
        brandQP.setFilterName("品牌");
        groupByBrandId.getBuckets().forEach(bucket ->{
            brandValue.add(bucket.getKey().toString());
            brandQP.setFilterValues(brandValue);
        });
        if(brandValue != null && brandValue.size() > 0 && !(hiddenParamsForRsp.contains("brand_id_name"))){
            filterParams.add(brandQP);
        }
        // Category keys are filtered by the requested location before they become filter values.
        Terms groupByCategory3Id = searchResponse.getAggregations().get("group_by_l3_category_id_name");
        QueryParam category3IdQP = new QueryParam();
        category3IdQP.setFilterId("l3_category_id_name");
        category3IdQP.setFilterName("分类");
        // A key is kept only when the request has a queryLocation, the key contains the separator
        // *~~ and its text ends with that location as a string; with no queryLocation every
        // category bucket is skipped and the category filter never appears.
        groupByCategory3Id.getBuckets().forEach(bucket ->{
            String value = bucket.getKey().toString();
            if((searchBarEsReqBO.getQueryLocation()) != null){
                if(value != null){
                    if(value != ""){
                        if(value.contains("*~~")){
                            String queryLocation = String.valueOf(searchBarEsReqBO.getQueryLocation());
                            if(value.endsWith(queryLocation)){
                                // The separator is escaped because * is a regex metacharacter;
                                // when there are more than two parts only the first two are kept.
                                // For location 5, key a*~~b*~~5 splits into a, b, 5 and is stored
                                // as a*~~b, while a*~~5 splits into two parts and is stored whole.
                                String[] values =value.split("\\*~~");
                                if(values.length > 2){
                                    value = values[0] + "*~~" + values[1];
                                }
                                category3Value.add(value);
                                category3IdQP.setFilterValues(category3Value);
                            }
                        }
                    }
                }
            }
        });
        // Offered under the same rule as suppliers: at least one kept key, and l3_category_id_name
        // not hidden.
        if(category3Value != null && category3Value.size() > 0 && !(hiddenParamsForRsp.contains("l3_category_id_name"))){
            filterParams.add(category3IdQP);
        }

        // Filters appear in the fixed order supplier, brand, category, skipping any left out
        // above.
        bo.setQueryParams(filterParams);

        return bo;
    }
    /**
     * Same pipeline as qryBySearchBar, but the query is built by buildSQLXls, run by
     * SearchEsQueryXlsService and mapped by searchResultXls; every step after mapping is
     * identical.
     */
    @Override
    public SearchBarEsRspBO queryEsGroupByCommodityId(SearchBarEsReqBO searchBarEsReqBO) {
        logger.error("SearchBarEsService---------------------------------入参："+searchBarEsReqBO.toString());
        SearchBarEsRspBO bo = new SearchBarEsRspBO();
        //因为SearchEsSQLService的buildSQLXls()接收的参数是SearchEsSQLReqBO，所以先把SearchBarEsReqBO中的参数取出来，放进SearchEsSQLReqBO中，再进行下一步
        SearchEsSQLReqBO searchEsSQLReqBO = new SearchEsSQLReqBO();
        // As in the plain search, the copied queryParams property is replaced by converted
        // elements before the build call.
        BeanUtils.copyProperties(searchBarEsReqBO, searchEsSQLReqBO);
        List<QueryParam> queryParams = searchBarEsReqBO.getQueryParams();
        List<QueryParamBO> queryParamBOs = new ArrayList<>();
        // Null or empty params again yield an empty, non-null list for buildSQLXls.
        if(queryParams!=null&&queryParams.size() > 0){
            for(QueryParam queryParam : queryParams){
                QueryParamBO queryParamBO = new QueryParamBO();
                BeanUtils.copyProperties(queryParam,queryParamBO);
                queryParamBOs.add(queryParamBO);
            }
        }
        searchEsSQLReqBO.setQueryParams(queryParamBOs);
        logger.error("searchEsSQLReqBO值为---------------------------------："+searchEsSQLReqBO.toString());
        //2.调用SearchEsSQLService 得到 SearchEsSQLXlsRspBO对象（返回查询条件）
        SearchEsSQLXlsRspBO builderXlsSQL = searchEsSQLService.buildSQLXls(searchEsSQLReqBO);
        // buildSQLXls must return non-null, since toString is called on its result for logging.
        logger.error("SearchEsSQLService返回查询条件---------------------------------："+builderXlsSQL.toString());
        //3.调用SearchEsQueryXlsService得到searchEsQueryRspBO对象（返回searchResponse）
        SearchEsQueryRspBO executeSQL = searchEsQueryXlsService.executeSQLXls(builderXlsSQL);
        logger.error("searchEsQueryService返回查询结果---------------------------------："+executeSQL);
        //4.调用SearchEsResultService得到searchEsResultRspBO对象（返回SearchEsRspInfoBO的List和总数）
        SearchEsResultRspBO result = searchEsResultService.searchResultXls(executeSQL);
        //searchEsSQLService 已经从请求参数（SearchBarEsReqBO）中过滤出 hiddenParamsForRsp
        List<String> hiddenParamsForRsp = builderXlsSQL.getHiddenParamsForRsp();
        //searchEsQueryXlsService executeSQLXls 已经得到 searchResponse
        SearchResponse searchResponse = executeSQL.getSearchResponse();
        // 请求参数
        bo.setQueryStr(searchBarEsReqBO.getQueryStr());
        // Request fields are echoed into the response exactly as in the plain search.
        bo.setCategoryId(searchBarEsReqBO.getCategoryId());
        bo.setSupplierId(searchBarEsReqBO.getSupplierId());
        bo.setQueryLocation(searchBarEsReqBO.getQueryLocation());
        bo.setPageNo(searchBarEsReqBO.getPageNo());
        // 查询结果
        bo.setTotalCount(result.getTotalCount());
        logger.error("查询个数---------------------------------："+result.getTotalCount());
        List<SearchEsRspInfoBO> list = null;
        if(null != result){
            list = result.getResult();
        }
        // The Xls result list must be non-null, because its size is logged and it is then
        // iterated.
        logger.error("查询个数result---------------------------------："+list.size());
        List<SearchBarEsRspInfo> rspInfos = new ArrayList<>();
        for(SearchEsRspInfoBO searchEsRspInfoBO : list){
            SearchBarEsRspInfo searchBarEsRspInfo = new SearchBarEsRspInfo();
            BeanUtils.copyProperties(searchEsRspInfoBO, searchBarEsRspInfo);
            rspInfos.add(searchBarEsRspInfo);
        }
        bo.setResult(rspInfos);
        // The login flag follows the same userId rule.
        if(searchBarEsReqBO.getUserId()!=null){
            bo.setIsLogin(true);
        }else {
            bo.setIsLogin(false);
        }
        //查询结果中分类
        List<QueryParam> filterParams = new LinkedList<>();
        List<String> supplierValue = new LinkedList<>();
        List<String> brandValue = new LinkedList<>();
        List<String> category3Value = new LinkedList<>();
        //读取聚合结果
        System.out.println("group_by_supplier_id");
        // The Xls query must define the same three aggregation names, or the bucket reads fail as
        // in the plain search.
        Terms groupBySupplierId = searchResponse.getAggregations().get("group_by_supplier_id_name");
        QueryParam supplierQP = new QueryParam();
        supplierQP.setFilterId("supplier_id_name");
        supplierQP.setFilterName("供应商");
        groupBySupplierId.getBuckets().forEach(bucket ->{
            supplierValue.add(bucket.getKey().toString());
            supplierQP.setFilterValues(supplierValue);
        });
        // Supplier, brand and category filters keep the same non-empty and not-hidden rules.
        if(supplierValue != null && supplierValue.size() > 0 && !(hiddenParamsForRsp.contains("supplier_id_name"))){
            filterParams.add(supplierQP);
        }
        System.out.println("group_by_brand_id");
        Terms groupByBrandId = searchResponse.getAggregations().get("group_by_brand_id_name");
        QueryParam brandQP = new QueryParam();
        brandQP.setFilterId("brand_id_name");
        brandQP.setFilterName("品牌");
        groupByBrandId.getBuckets().forEach(bucket ->{
            brandValue.add(bucket.getKey().toString());
            brandQP.setFilterValues(brandValue);
        });
        if(brandValue != null && brandValue.size() > 0 && !(hiddenParamsForRsp.contains("brand_id_name"))){
            filterParams.add(brandQP);
        }
        Terms groupByCategory3Id = searchResponse.getAggregations().get("group_by_l3_category_id_name");
        QueryParam category3IdQP = new QueryParam();
        category3IdQP.setFilterId("l3_category_id_name");
        category3IdQP.setFilterName("分类");
        // Category keys pass the same location suffix test and are cut to their first two *~~
        // parts.
        groupByCategory3Id.getBuckets().forEach(bucket ->{
            String value = bucket.getKey().toString();
            if((searchBarEsReqBO.getQueryLocation()) != null){
                if(value != null){
                    if(value != ""){
                        if(value.contains("*~~")){
                            String queryLocation = String.valueOf(searchBarEsReqBO.getQueryLocation());
                            if(value.endsWith(queryLocation)){
                                String[] values =value.split("\\*~~");
                                if(values.length > 2){
                                    value = values[0] + "*~~" + values[1];
                                }
                                category3Value.add(value);
                                category3IdQP.setFilterValues(category3Value);
                            }
                        }
                    }
                }
            }
        });
        if(category3Value != null && category3Value.size() > 0 && !(hiddenParamsForRsp.contains("l3_category_id_name"))){
            filterParams.add(category3IdQP);
        }

        // Filters keep the same fixed supplier, brand, category order as the plain search.
        bo.setQueryParams(filterParams);

        return bo;
    }


}
