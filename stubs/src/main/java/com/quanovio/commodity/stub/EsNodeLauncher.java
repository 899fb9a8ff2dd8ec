package com.quanovio.commodity.stub;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Properties;

import org.apache.lucene.util.IOUtils;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.io.Streams;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

/**
 * Stands in for the Elasticsearch server: starts a real Elasticsearch 5.6 node in this JVM on
 * es.host, with transport port es.port, HTTP port es.http.port (9200 unless set) and cluster
 * es.cluster.name, its data under es.path.home (target/es-node unless set), and creates the SKU
 * index es.sku.index.name with type es.sku.type.name from es/sku-mapping.json when it is missing.
 * Settings come from commodity.properties; -D system properties override them.
 * <pre>mvn -q compile exec:java -Dexec.mainClass=com.quanovio.commodity.stub.EsNodeLauncher</pre>
 */
public class EsNodeLauncher {

    private static Node node;

    public static void main(String[] args) throws Exception {
        Node started = start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> IOUtils.closeWhileHandlingException(started)));
        System.err.println("Elasticsearch node started");
        Thread.currentThread().join();
    }

    /** Starts the node once per JVM, creates the SKU index if missing and waits until it is green. */
    public static synchronized Node start() throws Exception {
        if (node != null) {
            return node;
        }
        // The transport client in the same JVM sets Netty's processor count as well.
        System.setProperty("es.set.netty.runtime.available.processors", "false");
        // Elasticsearch 5.6 asserts a cgroup v1 layout; under -ea (as in tests) its asserts stay off.
        EsNodeLauncher.class.getClassLoader().setPackageAssertionStatus("org.elasticsearch", false);
        Properties props = new Properties();
        try (InputStream in = EsNodeLauncher.class.getResourceAsStream("/commodity.properties")) {
            props.load(in);
        }
        props.putAll(System.getProperties());
        Settings settings = Settings.builder()
                .put("cluster.name", props.getProperty("es.cluster.name"))
                .put("network.host", props.getProperty("es.host"))
                .put("transport.tcp.port", props.getProperty("es.port"))
                .put("http.port", props.getProperty("es.http.port", "9200"))
                .put("path.home", Paths.get(props.getProperty("es.path.home", "target/es-node")).toAbsolutePath().toString())
                .put("discovery.type", "single-node")
                .build();
        node = new Node(InternalSettingsPreparer.prepareEnvironment(settings, null),
                Collections.singletonList(Netty4Plugin.class)) {
        };
        node.start();
        String index = props.getProperty("es.sku.index.name");
        Client client = node.client();
        if (!client.admin().indices().prepareExists(index).get().isExists()) {
            String mapping;
            try (InputStream in = EsNodeLauncher.class.getResourceAsStream("/es/sku-mapping.json")) {
                mapping = Streams.copyToString(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            client.admin().indices().prepareCreate(index)
                    .setSettings(Settings.builder().put("index.number_of_shards", 1).put("index.number_of_replicas", 0))
                    .addMapping(props.getProperty("es.sku.type.name"), mapping, XContentType.JSON)
                    .get();
        }
        client.admin().cluster().prepareHealth(index).setWaitForGreenStatus().get();
        return node;
    }
}
