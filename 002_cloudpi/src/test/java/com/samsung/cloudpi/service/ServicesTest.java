package com.samsung.cloudpi.service;

import static java.util.Collections.singletonList;
import static org.junit.Assert.*;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.Mongo;
import com.rabbitmq.client.Channel;
import com.samsung.cloudpi.source.helper.NoSqlHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import javax.sql.DataSource;

import net.spy.memcached.MemcachedClient;

import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisShardInfo;
import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * The services of the core against the servers and the metadata endpoint that stubs/start runs.
 */
public class ServicesTest {

	@BeforeClass
	public static void fetchTheServiceDocument() {
		// Lookups depend on the document that init fetches, so it runs once before any test.
		CloudpiService.init();
	}

	private static void assertQueryRuns(Connection conn) throws Exception {
		// Takes ownership of the passed connection and closes it with the result set, then checks
		// that it selects the cloudpi database.
		try (Connection c = conn; ResultSet rs = c.createStatement().executeQuery("SELECT DATABASE()")) {
			assertTrue(rs.next());
			assertEquals("cloudpi", rs.getString(1));
		}
	}

	@Test
	public void mysqlByTypeAndByHost() throws Exception {
		List<Connection> masters = MysqlService.getMysqlConnections("master");
		assertEquals(1, masters.size());
		assertQueryRuns(masters.get(0));
		for (DataSource ds : MysqlService.getMysqlSources("slave")) {
			assertQueryRuns(ds.getConnection());
		}
		assertQueryRuns(MysqlService.getMysqlConnectionsByName("localhost"));
		assertQueryRuns(MysqlService.getMysqlSourcesByName("127.0.0.1").getConnection());
		assertEquals(singletonList("127.0.0.1"), MysqlService.getMysqlHostList("master"));
		assertEquals(singletonList("localhost"), MysqlService.getMysqlHostList("slave"));
	}

	@Test
	public void redisByTypeAndByHost() {
		Jedis master = RedisService.getRedisSourceUseJedis("master").get(0);
		master.set("cloudpi:test", "by type");
		// A value written through the master is read through the localhost host. This only holds
		// because both names reach the same Redis server.
		assertEquals("by type", RedisService.getRedisSourceUseJedisByName("localhost").get("cloudpi:test"));
		JedisShardInfo slave = RedisService.getRedisSourceInfoUseJedis("slave").get(0);
		assertEquals("by type", new Jedis(slave).get("cloudpi:test"));
		new Jedis(RedisService.getRedisSourceInfoUseJedisByName("127.0.0.1")).set("cloudpi:test", "by host");
		assertEquals("by host", master.get("cloudpi:test"));
		assertEquals(singletonList("localhost"), RedisService.getRedisHostList("slave"));
	}

	@Test
	public void mongodbByHost() throws Exception {
		DBCollection jobs = MongoDBService.getMongoDBSource("127.0.0.1").getDB("cloudpi").getCollection("jobs");
		// The count is taken first, so documents left in the collection by earlier runs do not
		// break the check.
		long before = jobs.count();
		jobs.insert(new BasicDBObject("job", "mongodbByHost"));
		assertEquals(before + 1, jobs.count());
		assertEquals(singletonList("127.0.0.1"), MongoDBService.getMongodbHostList());
	}

	@Test
	public void membaseByHost() throws Exception {
		MemcachedClient client = MembaseService.getMemBaseSource("127.0.0.1");
		// set returns a Future; calling get waits for the server's answer, and an expiry of 0
		// keeps the key without a time limit.
		assertTrue(client.set("cloudpi:test", 0, "membase").get());
		assertEquals("membase", client.get("cloudpi:test"));
		assertEquals(singletonList("127.0.0.1"), MembaseService.getMembaseHostList());
	}

	@Test
	public void rabbitmqByHost() throws Exception {
		assertTrue(RabbitMQService.getRabbitSource("127.0.0.1").isOpen());
		// getRabbitSource gives an already open connection, while the factory only opens one when
		// newConnection is called.
		assertTrue(RabbitMQService.getRabbitConnectionFactory("127.0.0.1").newConnection().isOpen());
		assertEquals(singletonList("127.0.0.1"), RabbitMQService.getRabbitMQHostList());
	}

	@Test
	public void noSqlHelperReleasesEachClientAndPassesOverNull() throws Exception {
		// After each release, the next use must fail with the exception that client library throws
		// once it is closed.
		Jedis jedis = RedisService.getRedisSourceUseJedisByName("127.0.0.1");
		NoSqlHelper.releaseJedis(jedis);
		try {
			jedis.get("cloudpi:test");
			fail("a released Jedis client still works");
		} catch (JedisConnectionException expected) {
		}

		com.rabbitmq.client.Connection conn = RabbitMQService.getRabbitSource("127.0.0.1");
		Channel channel = conn.createChannel();
		NoSqlHelper.releaseRabbitMQ(conn, channel);
		assertFalse(channel.isOpen());
		assertFalse(conn.isOpen());

		Mongo mongo = MongoDBService.getMongoDBSource("127.0.0.1");
		NoSqlHelper.releaseMongoDB(mongo);
		try {
			mongo.getDB("cloudpi").getCollection("jobs").count();
			fail("a closed MongoDB client still works");
		} catch (IllegalStateException expected) {
		}

		MemcachedClient memcached = MembaseService.getMemBaseSource("127.0.0.1");
		NoSqlHelper.releaseMemBase(memcached);
		try {
			memcached.get("cloudpi:test");
			fail("a shut down memcached client still works");
		} catch (IllegalStateException expected) {
		}

		// Each release method must accept null without throwing.
		NoSqlHelper.releaseJedis(null);
		NoSqlHelper.releaseMongoDB(null);
		NoSqlHelper.releaseRabbitMQ(null, null);
		NoSqlHelper.releaseMemBase(null);
	}

	@Test
	public void typesAndHostsThatTheDocumentLacks() throws Exception {
		// Absent types and hosts give different results: empty host lists, null for info and
		// by-name lookups, and a NullPointerException from getMysqlConnections and
		// getMongoDBSource.
		assertTrue(MysqlService.getMysqlHostList("arbiter").isEmpty());
		assertTrue(RedisService.getRedisHostList("arbiter").isEmpty());
		assertNull(RedisService.getRedisSourceInfoUseJedis("arbiter"));
		assertNull(MysqlService.getMysqlConnectionsByName("nohost"));
		assertNull(MysqlService.getMysqlSourcesByName("nohost"));
		assertNull(RedisService.getRedisSourceUseJedisByName("nohost"));
		assertNull(RedisService.getRedisSourceInfoUseJedisByName("nohost"));
		try {
			MysqlService.getMysqlConnections("arbiter");
			fail("an unknown type gave connections");
		} catch (NullPointerException expected) {
		}
		try {
			MongoDBService.getMongoDBSource("nohost");
			fail("an unknown host gave a MongoDB client");
		} catch (NullPointerException expected) {
		}
	}
}
