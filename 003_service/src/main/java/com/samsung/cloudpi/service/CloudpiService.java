/*
 * Builds client objects for MySQL, MongoDB, Redis, Membase and RabbitMQ from the JSON held in the
 * VCAP_SERVICES environment variable. Each public method reads that JSON and parses it with the
 * parser for its service kind, using the service name taken from Fields. It then picks credentials
 * out of the parsed map by the given key and passes them to a matching source class, which builds
 * the client. The ByName methods get one Credential per key, print any exception and return null.
 * The list methods get a list of credentials per key and let exceptions through. Nothing is cached
 * between calls.
 */
package com.samsung.cloudpi.service;

import com.mongodb.Mongo;
import com.rabbitmq.client.ConnectionFactory;
import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.parser.impl.MembaseJsonParser;
import com.samsung.cloudpi.parser.impl.MongoDBJsonParser;
import com.samsung.cloudpi.parser.impl.MysqlHostParser;
import com.samsung.cloudpi.parser.impl.MysqlJsonParser;
import com.samsung.cloudpi.parser.impl.RabbitMQParser;
import com.samsung.cloudpi.parser.impl.RedisHostParser;
import com.samsung.cloudpi.parser.impl.RedisJsonParser;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.MemBaseSource;
import com.samsung.cloudpi.source.impl.MongoDBSource;
import com.samsung.cloudpi.source.impl.MySqlSource;
import com.samsung.cloudpi.source.impl.RabbitMQSource;
import com.samsung.cloudpi.source.impl.RedisSource;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import net.spy.memcached.MemcachedClient;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisShardInfo;

public class CloudpiService {
	private static final Log logger = LogFactory.getLog(CloudpiService.class);
	/**
	 * The variable is read again on every call; if it is unset, null is passed on to the parser.
	 */
	private static String getServiceJson(){
		return System.getenv().get("VCAP_SERVICES");
	}
	
	/**
	 * Any exception, whether from parsing or from building the DataSource, is printed and becomes
	 * a null return, so callers must check for null.
	 */
	public static DataSource getMysqlSourcesByName(String mysqlname){
		try{
			Map<String, Credential> m = new MysqlHostParser().getServiceMapFromJsonArray(getServiceJson(), Fields.MYSQLSERVICENAME.getValue());
			Credential c = m.get(mysqlname);
			MySqlSource source = new MySqlSource();
			return source.getDataSource(c);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * MysqlJsonParser groups a list of credentials under each key, and one DataSource is built per
	 * credential, in list order, by a single MySqlSource. If the key is absent, the list is null
	 * and the loop throws NullPointerException, which is not caught here.
	 */
	public static List<DataSource> getMysqlSources(String mysqltype){
		Map<String, List<Credential>> m = new MysqlJsonParser().getServiceMapFromJsonArray(getServiceJson(), Fields.MYSQLSERVICENAME.getValue());
		List<Credential> list = m.get(mysqltype);
		List<DataSource> sources = new ArrayList<DataSource>();
		MySqlSource source = new MySqlSource();
		for(Credential c : list){
			sources.add(source.getDataSource(c));
		}
		return sources;
	}
	
	/**
	 * Same lookup as getMysqlSourcesByName, but it opens a Connection, which the caller then owns.
	 */
	public static Connection getMysqlConnectionsByName(String mysqlname){
		try{
			Map<String, Credential> m = new MysqlHostParser().getServiceMapFromJsonArray(getServiceJson(), Fields.MYSQLSERVICENAME.getValue());
			Credential c = m.get(mysqlname);
			MySqlSource source = new MySqlSource();
			return source.getConnection(c);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * One Connection is opened per credential under mysqltype, in list order; a missing key fails
	 * in the same way as in getMysqlSources.
	 */
	public static List<Connection> getMysqlConnections(String mysqltype){
		Map<String, List<Credential>> m = new MysqlJsonParser().getServiceMapFromJsonArray(getServiceJson(), Fields.MYSQLSERVICENAME.getValue());
		List<Credential> list = m.get(mysqltype);
		List<Connection> conns = new ArrayList<Connection>();
		MySqlSource source = new MySqlSource();
		for(Credential c : list){
			conns.add(source.getConnection(c));
		}
		return conns;
	}
	
	/**
	 * Unlike the ByName methods, failures here are declared and reach the caller instead of
	 * turning into null.
	 */
	public static Mongo getMongoDBSource(String mongodbname) throws Exception{
		Map<String, Credential> m = new MongoDBJsonParser().getServiceMapFromJsonArray(getServiceJson(), Fields.MONGODBSERVICENAME.getValue());
		Credential c = m.get(mongodbname);
		return new MongoDBSource().getSource(c);
	}
	
	/**
	 * Each Jedis in the returned list belongs to the caller, one per credential under redistype,
	 * in list order.
	 */
	public static List<Jedis> getRedisSourceUseJedis(String redistype){
		Map<String, List<Credential>> m = new RedisJsonParser().getServiceMapFromJsonArray(getServiceJson(), Fields.REDISSERVICENAME.getValue());
		List<Credential> list = m.get(redistype);
		List<Jedis> clis = new ArrayList<Jedis>();
		RedisSource source = new RedisSource();
		for(Credential c : list){
			try{
				clis.add(source.getSourceUseJedis(c));
			}catch(RuntimeException e){
				// The clients already made are closed before the exception goes on.
				for(Jedis j : clis){
					j.close();
				}
				throw e;
			}
		}
		return clis;
	}
	
	/**
	 * Redis counterpart of getMysqlConnectionsByName: it prints the stack trace and returns null
	 * on any failure.
	 */
	public static Jedis getRedisSourceUseJedisByName(String redisname){
		try{
			Map<String, Credential> m = new RedisHostParser().getServiceMapFromJsonArray(getServiceJson(), Fields.REDISSERVICENAME.getValue());
			Credential c = m.get(redisname);
			RedisSource source = new RedisSource();
			return source.getSourceUseJedis(c);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Builds one JedisShardInfo per credential; with no entry for redistype, the loop throws
	 * NullPointerException.
	 */
	public static List<JedisShardInfo> getRedisSourceInfoUseJedis(String redistype){
		Map<String, List<Credential>> m = new RedisJsonParser().getServiceMapFromJsonArray(getServiceJson(), Fields.REDISSERVICENAME.getValue());
		List<Credential> list = m.get(redistype);
		List<JedisShardInfo> clis = new ArrayList<JedisShardInfo>();
		RedisSource source = new RedisSource();
		for(Credential c : list){
			clis.add(source.getJedisSharedInfo(c));
		}
		return clis;
	}
	
	public static JedisShardInfo getRedisSourceInfoUseJedisByName(String redisname){
		try{
			Map<String, Credential> m = new RedisHostParser().getServiceMapFromJsonArray(getServiceJson(), Fields.REDISSERVICENAME.getValue());
			Credential c = m.get(redisname);
			RedisSource source = new RedisSource();
			return source.getJedisSharedInfo(c);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	public static MemcachedClient getMemBaseSource(String membasename) throws Exception{
		Map<String, Credential> m = new MembaseJsonParser().getServiceMapFromJsonArray(getServiceJson(), Fields.MEMBASESERVICENAME.getValue());
		// For an unknown membasename, m.get returns null, and that null goes straight to
		// getSource.
		return new MemBaseSource().getSource(m.get(membasename));
	}
	
	public static com.rabbitmq.client.Connection getRabbitSource(String rabbitname)  throws Exception{
		Map<String, Credential> m = new RabbitMQParser().getServiceMapFromJsonArray(getServiceJson(), Fields.RABBITMQSERVICENAME.getValue());
		return new RabbitMQSource().getSource(m.get(rabbitname));
	}
	
	/**
	 * Parses VCAP_SERVICES on its own, apart from getRabbitSource, so calling both reads and
	 * parses the variable twice.
	 */
	public static ConnectionFactory getRabbitConnectionFactory(String rabbitname)  throws Exception{
		Map<String, Credential> m = new RabbitMQParser().getServiceMapFromJsonArray(getServiceJson(), Fields.RABBITMQSERVICENAME.getValue());
		return new RabbitMQSource().getConnectionFactory(m.get(rabbitname));
	}
}
