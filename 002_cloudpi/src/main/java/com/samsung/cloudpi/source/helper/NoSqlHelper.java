/*
 * Static helpers that release Redis, MongoDB, RabbitMQ and Membase clients. Each one skips a null
 * argument, so it can be called even when creating the client failed.
 */
package com.samsung.cloudpi.source.helper;

import com.mongodb.Mongo;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import java.io.IOException;

import net.spy.memcached.MemcachedClient;

import redis.clients.jedis.Jedis;

public class NoSqlHelper {
	
	public static void releaseJedis(Jedis client) {
		if (client != null) {
			client.quit();
		}
	}
	
	public static void releaseMongoDB(Mongo m) {
		if (m != null) {
			m.close();
		}
	}
	public static void releaseRabbitMQ(Connection conn, Channel channel) {
		// The channel is closed before its connection. A failure to close the channel is ignored.
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
			}
		}
		if (conn != null && conn.isOpen()) {
			try {
				conn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void releaseMemBase(MemcachedClient m) {
		if (m != null) {
			m.shutdown();
		}
	}
}
