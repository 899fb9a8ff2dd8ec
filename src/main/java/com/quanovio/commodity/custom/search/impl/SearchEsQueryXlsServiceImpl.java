/*
 * Runs a search whose hits are grouped by commodity: it takes the request builder returned by
 * SearchEsQueryServiceImpl.prepareSearch for the same query parts, adds field collapsing and
 * executes it synchronously. The response keeps one top hit per commodity_id, and each carries its
 * cheapest sku as an inner hit. The top hit follows the main sort, so the cheapest sku is found in
 * the inner hit, not necessarily in the top hit.
 */
package com.quanovio.commodity.custom.search.impl;

import com.quanovio.commodity.custom.search.SearchEsQueryXlsService;
import com.quanovio.commodity.custom.search.bo.SearchEsQueryRspBO;
import com.quanovio.commodity.custom.search.bo.SearchEsSQLXlsRspBO;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.index.query.InnerHitBuilder;
import org.elasticsearch.search.collapse.CollapseBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 按商品分组执行 ES 查询: 在单品查询之上按 commodity_id 折叠, 每个商品一条, 其内部命中 bottom_price_sku 为 sale_price 最低的单品.
 */
@Service
@Qualifier
public class SearchEsQueryXlsServiceImpl implements SearchEsQueryXlsService {

    private static final Logger logger = LoggerFactory.getLogger(SearchEsQueryXlsServiceImpl.class);

    @Autowired
    private SearchEsQueryServiceImpl searchEsQueryService;

    @Override
    public SearchEsQueryRspBO executeSQLXls(SearchEsSQLXlsRspBO searchEsSQLXlsRspBO) {
        SearchEsQueryRspBO searchEsQueryRspBO = null;
        try {
            searchEsQueryRspBO = new SearchEsQueryRspBO();

            // Example: a commodity whose skus sell at 300 and 250 yields one hit, with the 250 sku
            // as its only bottom_price_sku inner hit.
            CollapseBuilder collapseBuilder = new CollapseBuilder("commodity_id")
                    .setInnerHits(new InnerHitBuilder().setName("bottom_price_sku").setSize(1)
                            .addSort(SortBuilders.fieldSort("sale_price").order(SortOrder.ASC)));

            // get() blocks until the cluster answers; any failure lands in the catch below.
            SearchResponse searchResponse = searchEsQueryService.prepareSearch(searchEsSQLXlsRspBO)
                    .setCollapse(collapseBuilder)
                    .get();

            searchEsQueryRspBO.setSearchResponse(searchResponse);
        } catch (Exception e) {
            // On failure the error is only printed: the method still returns an object, with its
            // searchResponse left null.
            e.printStackTrace();
        }
        logger.info("SearchEsQueryXlsService出参：" + searchEsQueryRspBO.toString());

        return searchEsQueryRspBO;
    }
}
