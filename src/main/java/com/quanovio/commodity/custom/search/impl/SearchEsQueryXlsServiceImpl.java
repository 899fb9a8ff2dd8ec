package com.quanovio.commodity.custom.search.impl;

import com.quanovio.commodity.custom.search.SearchEsQueryXlsService;
import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLXlsRspBO;

import javax.annotation.Resource;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.index.query.InnerHitBuilder;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.collapse.CollapseBuilder;
import org.elasticsearch.search.sort.SortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 按商品分组执行 ES 查询: 每个 commodity_id 一条, 其内部命中 bottom_price_sku 为 sale_price 最低的单品.
 */
@Service
@Qualifier
public class SearchEsQueryXlsServiceImpl implements SearchEsQueryXlsService {

    private static final Logger logger = LoggerFactory.getLogger(SearchEsQueryXlsServiceImpl.class);

    @Resource
    private TransportClient client;

    @Value("${es.sku.index.name}")
    private String skuIndexName;

    @Value("${es.sku.type.name}")
    private String skuTypeName;

    @Override
    public SearchEsQueryRspBO executeSQLXls(SearchEsSQLXlsRspBO searchEsSQLXlsRspBO) {
        SearchEsQueryRspBO searchEsQueryRspBO = null;
        try {
            searchEsQueryRspBO = new SearchEsQueryRspBO();

            Integer pageNo = 0;
            Integer pageSize = 10;
            if (searchEsSQLXlsRspBO.getPageNo() != null && searchEsSQLXlsRspBO.getPageNo() > 0) {
                pageNo = searchEsSQLXlsRspBO.getPageNo() - 1;
            }
            if (searchEsSQLXlsRspBO.getPageSize() != null && searchEsSQLXlsRspBO.getPageSize() > 0) {
                pageSize = searchEsSQLXlsRspBO.getPageSize();
            }

            CollapseBuilder collapseBuilder = new CollapseBuilder("commodity_id")
                    .setInnerHits(new InnerHitBuilder().setName("bottom_price_sku").setSize(1)
                            .addSort(SortBuilders.fieldSort("sale_price").order(SortOrder.ASC)));

            SearchResponse searchResponse = client.prepareSearch(skuIndexName)
                    .setTypes(skuTypeName)
                    .setQuery(searchEsSQLXlsRspBO.getBoolQueryBuilder())
                    .addSort((SortBuilder) searchEsSQLXlsRspBO.getSortQuery())
                    .setCollapse(collapseBuilder)
                    .setFrom(pageNo * pageSize).setSize(pageSize)
                    .addAggregation(AggregationBuilders.terms("group_by_supplier_id_name").field("supplier_id_name"))
                    .addAggregation(AggregationBuilders.terms("group_by_brand_id_name").field("brand_id_name").size(2000))
                    .addAggregation(AggregationBuilders.terms("group_by_l3_category_id_name").field("l3_category_id_name").size(2000))
                    .get();

            searchEsQueryRspBO.setSearchResponse(searchResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.info("SearchEsQueryXlsService出参：" + searchEsQueryRspBO.toString());

        return searchEsQueryRspBO;
    }
}
