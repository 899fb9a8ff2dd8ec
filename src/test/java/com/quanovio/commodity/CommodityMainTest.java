/*
 * Starts CommodityMain in a separate JVM with this test's classpath, passing a bean name, a method
 * name and a JSON request, then checks the exit status, stdout and stderr. It first writes one
 * sku_spec row for supplier 8200 straight into the local database. A valid spec query exits 0 and
 * prints the specs as JSON; a detail query without skuId exits 1 and reports
 * RSP_CODE_PARA_NOT_NULL on stderr.
 */
package com.quanovio.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Runs the start as a person does, in its own JVM, against MariaDB.
 */
public class CommodityMainTest {

    /**
     * Launcher path from java.home plus the current classpath, so the child sees the same classes
     * and configuration.
     */
    private static final String[] RUN = {new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            System.getProperty("java.class.path"), CommodityMain.class.getName()};

    @Test
    public void printsTheSpecsOfASkuAndTheCodeOfAnInvalidRequest() throws Exception {
        JdbcTemplate jdbc = new JdbcTemplate(new DriverManagerDataSource("jdbc:mariadb://127.0.0.1:3306/commodity", "commodity", "commodity"));
        jdbc.update("DELETE FROM sku_spec WHERE supplier_id = 8200");
        jdbc.update("INSERT INTO sku_spec (sku_spec_id, sku_id, supplier_id, spec_name, spec_value, is_delete) VALUES (82000001, 82000001, 8200, '颜色', '黑色', 0)");

        String[] out = run("querySkuSpecBusiService", "querySkuSpec", "{\"skuId\":82000001,\"supplierId\":8200}");
        assertEquals("0", out[0]);
        assertEquals("{\"specs\":[{\"skuSpecId\":82000001,\"skuId\":82000001,\"specName\":\"颜色\",\"specValue\":\"黑色\"}]}", out[1].trim());

        out = run("querySkuDetailBusiService", "querySkuDetail", "{\"supplierId\":8200}");
        assertEquals("1", out[0]);
        assertTrue(out[2], out[2].contains("RSP_CODE_PARA_NOT_NULL"));
    }

    /** exit code, stdout, stderr */
    private static String[] run(String... args) throws Exception {
        String[] command = new String[RUN.length + args.length];
        System.arraycopy(RUN, 0, command, 0, RUN.length);
        System.arraycopy(args, 0, command, RUN.length, args.length);
        Process process = new ProcessBuilder(command).start();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // stderr drains on its own thread while this thread reads stdout, so neither pipe can fill
        // up and stall the child.
        Thread errReader = new Thread(() -> copy(process.getErrorStream(), err));
        errReader.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(process.getInputStream(), out);
        int status = process.waitFor();
        // Joining after waitFor makes sure all of stderr has been copied before it is decoded.
        errReader.join();
        return new String[]{String.valueOf(status), out.toString("UTF-8"), err.toString("UTF-8")};
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Unchecked wrapping lets the stderr lambda call this method.
            throw new IllegalStateException(e);
        }
    }
}
