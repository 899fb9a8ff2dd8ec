/*
 * Integration tests for SKU creation, detail queries, attachment queries and updates against the
 * database of the Spring context. Before each test, every row of supplier 8100 is deleted from
 * five tables. Tests then insert SKU rows directly with JdbcTemplate, or create them through the
 * service, and call the services. Results are checked both in the service responses and by reading
 * the tables back with SQL. The expect helper checks the code of the BusinessException a call must
 * throw.
 */
package com.quanovio.commodity.busi.sku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovio.commodity.atom.sku.InitSkuAtomService;
import com.quanovio.commodity.atom.sku.UpdateSkuAtomService;
import com.quanovio.commodity.atom.sku.bo.SkuBO;
import com.quanovio.commodity.busi.sku.bo.AttachSkuBusiBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuDetailReqBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuDetailRspBO;
import com.quanovio.commodity.busi.sku.bo.QuerySkuWithAttachDetailRspBO;
import com.quanovio.commodity.busi.sku.web.CreateSkuBusiService;
import com.quanovio.commodity.busi.sku.web.bo.CreateSkuBusiReqBO;
import com.quanovio.commodity.busi.sku.web.bo.CreateSkuBusiRspBO;
import com.quanovio.plugin.base.exception.BusinessException;

import java.math.BigDecimal;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SkuJobsTest {

    /**
     * Every row inserted, created or deleted here belongs to this supplier, so the cleanup touches
     * only test data.
     */
    private static final long SUPPLIER = 8100;
    /**
     * Used to build the create request from a JSON literal, which sets the nested request objects
     * in one step.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private CreateSkuBusiService createSkuBusiService;
    @Autowired
    private QuerySkuDetailBusiService querySkuDetailBusiService;
    @Autowired
    private InitSkuAtomService initSkuAtomService;
    @Autowired
    private UpdateSkuAtomService updateSkuAtomService;
    @Autowired
    private DataSource dataSource;
    private JdbcTemplate jdbc;

    @Before
    public void clean() {
        // Runs before every test, so no test sees rows left by another. Each of the five tables
        // must have a supplier_id column for its DELETE to run.
        jdbc = new JdbcTemplate(dataSource);
        for (String table : new String[]{"commodity", "sku", "sku_price", "sku_spec", "sku_picture"}) {
            jdbc.update("DELETE FROM " + table + " WHERE supplier_id = ?", SUPPLIER);
        }
    }

    /**
     * Inserts a live row (is_delete 0) with commodity_id 1, ext_sku_id "E" plus the id, material
     * 'M1' and name "sku" plus the id. The price is in hundredths, so 3400 is read back as 34.00.
     * A null mainSkuId leaves the row bound to no main SKU.
     */
    private void sku(long skuId, String brand, String attachFlag, String attachType, Long price, Long mainSkuId) {
        jdbc.update("INSERT INTO sku (sku_id, supplier_id, commodity_id, ext_sku_id, material_id, sku_name, brand_name, attach_flag,"
                + " attach_type, sku_price, main_sku_id, is_delete) VALUES (?, ?, 1, ?, 'M1', ?, ?, ?, ?, ?, ?, 0)",
                skuId, SUPPLIER, "E" + skuId, "sku" + skuId, brand, attachFlag, attachType, price, mainSkuId);
    }

    /**
     * The price is passed as a string, so a non-numeric value such as "abc" reaches the service
     * unparsed.
     */
    private static QuerySkuDetailReqBO req(Long skuId, String extSkuId, String skuPrice) {
        QuerySkuDetailReqBO req = new QuerySkuDetailReqBO();
        req.setSkuId(skuId);
        req.setExtSkuId(extSkuId);
        req.setSupplierId(SUPPLIER);
        req.setSkuPrice(skuPrice);
        return req;
    }

    @Test
    public void createSkuStoresEveryPartUnderGeneratedIdsAndQuerySkuDetailReadsThemBack() throws Exception {
        // Amounts are in hundredths, so salePrice 119900 is expected back as 1199.00. The request
        // carries no ids; the SKU and commodity ids are generated.
        CreateSkuBusiReqBO req = JSON.readValue("{\"spu\":{\"supplierId\":8100,\"commodityName\":\"手机\"},"
                + "\"sku\":{\"supplierId\":8100,\"extSkuId\":\"EXT-1\",\"skuName\":\"手机 黑色\"},"
                + "\"price\":{\"supplierId\":8100,\"marketPrice\":129900,\"salePrice\":119900},"
                + "\"skuPicture\":[{\"supplierId\":8100,\"pictureUrl\":\"http://pic/1.jpg\"}],"
                + "\"skuSpec\":[{\"supplierId\":8100,\"specName\":\"颜色\",\"specValue\":\"黑色\"},{\"supplierId\":8100,\"specName\":\"内存\",\"specValue\":\"8G\"}]}",
                CreateSkuBusiReqBO.class);
        CreateSkuBusiRspBO rsp = createSkuBusiService.createSku(req);
        assertEquals("0000", rsp.getRespCode());
        assertEquals("创建商品业务服务，商品生成成功.", rsp.getRespDesc());

        SkuBO byRecord = new SkuBO();
        byRecord.setSupplierId(SUPPLIER);
        byRecord.setExtSkuId("EXT-1");
        // The create response is not used for the new id; the test finds the generated SKU by
        // supplier and external id and expects exactly one.
        List<SkuBO> found = initSkuAtomService.getSkuListByRecord(byRecord);
        assertEquals(1, found.size());
        Long skuId = found.get(0).getSkuId();

        // Queries by external id alone, with no SKU id.
        QuerySkuDetailRspBO detail = querySkuDetailBusiService.querySkuDetail(req(null, "EXT-1", null));
        assertEquals(skuId, detail.getSkuId());
        assertEquals(jdbc.queryForObject("SELECT commodity_id FROM commodity WHERE supplier_id = 8100", Long.class), detail.getCommodityId());
        // Read straight from the table: the price tag name is set to the SKU name.
        assertEquals("手机 黑色", jdbc.queryForObject("SELECT sku_price_tag_name FROM sku WHERE sku_id = ?", String.class, skuId));
        assertEquals(new BigDecimal("1199.00"), detail.getPrice().getSalePrice());
        // The request gave no currency, yet the stored price reads back as RMB.
        assertEquals("RMB", detail.getPrice().getCurrencyType());
        assertEquals(2, detail.getSpecs().size());
        // The specs come back in request order, so the second one is 内存.
        assertEquals("内存", detail.getSpecs().get(1).getSpecName());
        assertEquals(skuId, detail.getPictures().get(0).getSkuId());
        // The picture row carries the generated SKU id and commodity id, not values from the
        // request.
        assertEquals(detail.getCommodityId(), detail.getPictures().get(0).getCommodityId());
    }

    @Test
    public void attachDetailOfAnAttachmentIsItsOwnPrice() {
        // A row flagged as an attachment with type 01: queried by itself, it gives its own price
        // of 34.00 and no attachment list.
        sku(81000001, "华为", "1", "01", 3400L, null);
        QuerySkuWithAttachDetailRspBO rsp = querySkuDetailBusiService.querySkuAndAttachDetail(req(81000001L, null, null));
        assertEquals(new BigDecimal("34.00"), rsp.getSkuPrice());
        assertNull(rsp.getAttachedSkus());
    }

    @Test
    public void attachmentsFollowThePriceBandTheBrandAndTheMainSku() {
        // Two main SKUs, 81000001 (华为) and 81000002 (苹果), then four attachments. 81000011 is bound
        // to a main id that has no row. 81000012 and 81000014 are bound to 81000001. 81000013 has
        // no main SKU. 81000014 is the only one of type 02.
        sku(81000001, "华为", "0", null, null, null);
        sku(81000002, "苹果", "0", null, null, null);
        sku(81000011, null, "1", "01", 3400L, 81000009L);
        sku(81000012, null, "1", "01", 3000L, 81000001L);
        sku(81000013, null, "1", "01", 15800L, null);
        sku(81000014, null, "1", "02", 9900L, 81000001L);

        // When a price is given, 81000001 gets a single group holding 81000011, and not 81000012
        // or 81000014, which are bound to it.
        List<AttachSkuBusiBO> byBand = querySkuDetailBusiService.querySkuAndAttachDetail(req(81000001L, null, "1500.00")).getAttachedSkus();
        assertEquals(1, byBand.size());
        assertEquals("碎屏保", byBand.get(0).getAttachedTypeName());
        assertEquals(Long.valueOf(81000011), byBand.get(0).getAttachedSkuList().get(0).getSkuId());
        assertEquals(new BigDecimal("34.00"), byBand.get(0).getAttachedSkuList().get(0).getSkuPriceDecimal());

        // With the same price, the other brand gets 81000013 instead.
        List<AttachSkuBusiBO> byBrand = querySkuDetailBusiService.querySkuAndAttachDetail(req(81000002L, null, "1500.00")).getAttachedSkus();
        assertEquals(Long.valueOf(81000013), byBrand.get(0).getAttachedSkuList().get(0).getSkuId());

        List<AttachSkuBusiBO> byMain = querySkuDetailBusiService.querySkuAndAttachDetail(req(81000001L, null, null)).getAttachedSkus();
        // Without a price, the groups come from the attachments bound to 81000001. Sorting by type
        // makes the indexes below fixed: 01 holds 81000012 and 02 is 延保.
        byMain.sort((a, b) -> a.getAttachedType().compareTo(b.getAttachedType()));
        assertEquals(2, byMain.size());
        assertEquals(Long.valueOf(81000012), byMain.get(0).getAttachedSkuList().get(0).getSkuId());
        assertEquals("延保", byMain.get(1).getAttachedTypeName());
    }

    @Test
    public void aMissingSkuAndTheParameterErrors() {
        // For a SKU with no row, the detail query answers 8888, while the attachment query answers
        // 0000 with no SKU id.
        assertEquals("8888", querySkuDetailBusiService.querySkuDetail(req(81000099L, null, null)).getRespCode());
        QuerySkuWithAttachDetailRspBO none = querySkuDetailBusiService.querySkuAndAttachDetail(req(81000099L, null, null));
        assertEquals("0000", none.getRespCode());
        assertNull(none.getSkuId());

        sku(81000001, "华为", "0", null, null, null);
        // A null SKU id with a blank external id counts as a missing parameter, so whitespace is
        // not accepted as an id.
        expect("RSP_CODE_PARA_NOT_NULL", () -> querySkuDetailBusiService.querySkuDetail(req(null, " ", null)));
        QuerySkuDetailReqBO noSupplier = req(81000001L, null, null);
        noSupplier.setSupplierId(null);
        expect("RSP_CODE_PARA_NOT_NULL", () -> querySkuDetailBusiService.querySkuAndAttachDetail(noSupplier));
        // The SKU row exists, so the call gets past the lookup, and the non-numeric price gives a
        // service error instead.
        expect("RSP_CODE_BUSI_SERVICE_ERROR", () -> querySkuDetailBusiService.querySkuAndAttachDetail(req(81000001L, null, "abc")));
        // An empty create request, with no SPU or SKU, gives a service error and not a parameter
        // error.
        expect("RSP_CODE_BUSI_SERVICE_ERROR", () -> createSkuBusiService.createSku(new CreateSkuBusiReqBO()));
    }

    @Test
    public void updatesMatchOnSupplierExtSkuIdAndMaterial() {
        sku(81000001, "华为", "0", null, null, null);
        SkuBO update = new SkuBO();
        update.setSupplierId(SUPPLIER);
        update.setExtSkuId("E81000001");
        update.setMaterialId("M1");
        update.setSkuName("新名称");
        // The update finds the row by supplier, external id and material, changes the name and
        // leaves commodity_id at 1.
        assertEquals("0000", updateSkuAtomService.updateSku(update).getRespCode());
        assertEquals("新名称", jdbc.queryForObject("SELECT sku_name FROM sku WHERE sku_id = 81000001", String.class));
        assertEquals(Long.valueOf(1), jdbc.queryForObject("SELECT commodity_id FROM sku WHERE sku_id = 81000001", Long.class));

        assertEquals("0000", updateSkuAtomService.updateSkuNullCommodityId(update).getRespCode());
        // This variant also sets commodity_id to null on the matched row.
        assertNull(jdbc.queryForObject("SELECT commodity_id FROM sku WHERE sku_id = 81000001", Long.class));

        update.setMaterialId("M2");
        // No row has material M2, so the update matches nothing and the response code is null
        // rather than 0000.
        assertNull(updateSkuAtomService.updateSku(update).getRespCode());
    }

    /**
     * fail throws an AssertionError, which the catch does not take, so a call that throws nothing
     * fails the test. Exceptions other than BusinessException also propagate and fail the test.
     */
    private static void expect(String code, Runnable call) {
        try {
            call.run();
            fail("expected " + code);
        } catch (BusinessException e) {
            assertEquals(code, e.getCode());
        }
    }
}
