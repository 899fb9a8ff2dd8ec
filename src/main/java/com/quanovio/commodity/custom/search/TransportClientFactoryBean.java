/*
 * Spring factory bean that builds one Elasticsearch TransportClient from the injected cluster
 * name, host and port, and closes it when the container destroys the bean. The setters must run
 * before the first getObject call, since the client is created then and later setter changes don't
 * reach it.
 */
package com.quanovio.commodity.custom.search;

import java.net.InetAddress;

import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.InetSocketTransportAddress;
import org.elasticsearch.transport.client.PreBuiltTransportClient;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;

/**
 * 由配置的集群名、主机与端口构造 ES TransportClient.
 */
public class TransportClientFactoryBean implements FactoryBean<TransportClient>, DisposableBean {

    private String clusterName;
    private String host;
    private int port;
    private TransportClient client;

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public synchronized TransportClient getObject() throws Exception {
        // Lazy creation under the method lock means concurrent callers share one client; the host
        // is resolved here, so an unknown host name fails this call with UnknownHostException.
        if (client == null) {
            client = new PreBuiltTransportClient(Settings.builder().put("cluster.name", clusterName).build())
                    .addTransportAddress(new InetSocketTransportAddress(InetAddress.getByName(host), port));
        }
        return client;
    }

    @Override
    public Class<?> getObjectType() {
        return TransportClient.class;
    }

    @Override
    public synchronized void destroy() {
        if (client != null) {
            client.close();
        }
    }
}
