package com.samsung.cloudpi.service;

import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.source.bean.Credential;
import com.samsung.cloudpi.source.impl.RedisSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisShardInfo;

public class RedisService extends CloudpiService {

	/**
	 * Get the host list of one type among all the source.
	 */
	public static List<String> getRedisHostList(String type) {
		// Stays empty when the map or the type is missing, because the exception is caught below.
		List<String> names = new ArrayList<>();
		Map<String, List<Credential>> m = null;
		try {
			m = getCredentialsMap(Fields.REDISSERVICENAME.getValue());
			List<Credential> list = m.get(type);

			for (Credential c : list) {
				names.add(c.getHost());
			}
			return names;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}

	//type here should be like : master, slave .etc
	/**
	 * Get a group of sources.
	 * @param type
	 * @return
	 */
	public static List<Jedis> getRedisSourceUseJedis(String type) {
		// There is no null guard. A missing map or type throws to the caller. Each Jedis returned
		// has already sent AUTH.
		Map<String, List<Credential>> m = getCredentialsMap(Fields.REDISSERVICENAME.getValue());
		List<Credential> list = m.get(type);
		List<Jedis> clis = new ArrayList<>();
		RedisSource source = new RedisSource();
		// When one client fails, the clients already made are closed before the exception goes on.
		for (Credential c : list) {
			try {
				clis.add(source.getSourceUseJedis(c));
			} catch (RuntimeException e) {
				for (Jedis j : clis) {
					j.close();
				}
				throw e;
			}
		}

		return clis;
	}
	
	/**
	 * Get a source only by name, you don't need to care about the exact host.
	 * @param name
	 * @return
	 */
	public static Jedis getRedisSourceUseJedisByName(String name) {
		// Returns null on any failure, including a name not in the map.
		try {
			Map<String, Credential> m = getCredentialMap(Fields.REDISSERVICENAME.getValue());
			Credential c = m.get(name);
			RedisSource source = new RedisSource();
			return source.getSourceUseJedis(c);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Make inner redis info use for pool
	 * @param type
	 * @return
	 */
	public static List<JedisShardInfo> getRedisSourceInfoUseJedis(String type) {
		// A null map still throws here.
		Map<String, List<Credential>> m = getCredentialsMap(Fields.REDISSERVICENAME.getValue());
		
		List<Credential> list = m.get(type);
		// Unlike getRedisSourceUseJedis, an absent or empty type gives null, not an empty list.
		if(list == null || list.size() == 0)
			return null;
		List<JedisShardInfo> clis = new ArrayList<>();
		RedisSource source = new RedisSource();
		for (Credential c : list) {
			// Shard infos only carry address and password. No connection is opened here.
			clis.add(source.getJedisSharedInfo(c));
		}

		return clis;
	}
	
	
	/**
	 * Get a source only by name, you don't need to care about the exact host.
	 * @param name
	 * @return
	 */
	public static JedisShardInfo getRedisSourceInfoUseJedisByName(String name) {
		// Returns null on any failure, including a name not in the map.
		try {
			Map<String, Credential> m = getCredentialMap(Fields.REDISSERVICENAME.getValue());
			Credential c = m.get(name);
			RedisSource source = new RedisSource();
			return source.getJedisSharedInfo(c);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
