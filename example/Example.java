/*
 * Calls init first, because the lookups that follow read the service document it fetches. It
 * prints the MySQL master hosts, queries the first master connection, and writes and reads back a
 * key through the first Redis master.
 */
import com.samsung.cloudpi.service.CloudpiService;
import com.samsung.cloudpi.service.MysqlService;
import com.samsung.cloudpi.service.RedisService;

import java.sql.Connection;
import java.sql.ResultSet;

import redis.clients.jedis.Jedis;

/**
 * Example: fetches the service document, then works on the MySQL master and on Redis.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		CloudpiService.init();
		System.out.println("MySQL master hosts: " + MysqlService.getMysqlHostList("master"));

		// get(0) expects at least one master in the document; an empty list throws
		// IndexOutOfBoundsException.
		try (Connection conn = MysqlService.getMysqlConnections("master").get(0);
				ResultSet rs = conn.createStatement().executeQuery("SELECT VERSION(), 6 * 7")) {
			rs.next();
			System.out.println("MySQL master " + rs.getString(1) + " computes 6 * 7 = " + rs.getInt(2));
		}

		Jedis redis = RedisService.getRedisSourceUseJedis("master").get(0);
		redis.set("example:greeting", "hello from cloudpi");
		System.out.println("Redis example:greeting = " + redis.get("example:greeting"));
		// The Jedis client is outside the try-with-resources, so it is closed by hand.
		redis.close();
	}
}
