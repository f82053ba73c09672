/*
 * Runs the static lookups of CloudpiService against the live servers without calling init first.
 * It covers MySQL and Redis by node type and by host, and MongoDB, Membase and RabbitMQ by host.
 * It writes the key cloudpi:003 and the collection jobs003, so it does not touch the data of the
 * core tests.
 */
package com.samsung.cloudpi.service;

import static org.junit.Assert.*;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.sql.DataSource;

import net.spy.memcached.MemcachedClient;

import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * The static helpers of 003_service, reading the service document from VCAP_SERVICES, which
 * stubs/start sets, against the servers that it runs.
 */
public class Services003Test {

	private static void assertQueryRuns(Connection conn) throws Exception {
		// Takes ownership of the connection and closes it, checking that it selects the cloudpi
		// database.
		try (Connection c = conn; ResultSet rs = c.createStatement().executeQuery("SELECT DATABASE()")) {
			assertTrue(rs.next());
			assertEquals("cloudpi", rs.getString(1));
		}
	}

	@Test
	public void mysqlByTypeAndByHost() throws Exception {
		for (DataSource ds : CloudpiService.getMysqlSources("master")) {
			assertQueryRuns(ds.getConnection());
		}
		assertQueryRuns(CloudpiService.getMysqlConnections("slave").get(0));
		assertQueryRuns(CloudpiService.getMysqlSourcesByName("localhost").getConnection());
		assertQueryRuns(CloudpiService.getMysqlConnectionsByName("127.0.0.1"));
	}

	@Test
	public void mongodbByHost() throws Exception {
		DBCollection jobs = CloudpiService.getMongoDBSource("127.0.0.1").getDB("cloudpi").getCollection("jobs003");
		long before = jobs.count();
		jobs.insert(new BasicDBObject("job", "mongodbByHost"));
		assertEquals(before + 1, jobs.count());
	}

	@Test
	public void redisByTypeAndByHost() {
		CloudpiService.getRedisSourceUseJedis("master").get(0).set("cloudpi:003", "by type");
		// Written through the first master and read through localhost; this passes only when both
		// reach the same Redis server.
		assertEquals("by type", CloudpiService.getRedisSourceUseJedisByName("localhost").get("cloudpi:003"));
		new Jedis(CloudpiService.getRedisSourceInfoUseJedis("slave").get(0)).set("cloudpi:003", "by host");
		assertEquals("by host",
				new Jedis(CloudpiService.getRedisSourceInfoUseJedisByName("127.0.0.1")).get("cloudpi:003"));
	}

	@Test
	public void membaseByHost() throws Exception {
		MemcachedClient client = CloudpiService.getMemBaseSource("127.0.0.1");
		// The Future's get waits until the server has stored the value; expiry 0 sets no time
		// limit.
		assertTrue(client.set("cloudpi:003", 0, "membase").get());
		assertEquals("membase", client.get("cloudpi:003"));
	}

	@Test
	public void rabbitmqByHost() throws Exception {
		assertTrue(CloudpiService.getRabbitSource("127.0.0.1").isOpen());
		assertTrue(CloudpiService.getRabbitConnectionFactory("127.0.0.1").newConnection().isOpen());
	}
}
