package com.samsung.cloudpi.source.impl;

import com.samsung.cloudpi.source.bean.Credential;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisShardInfo;

public class RedisSource {

	public JedisShardInfo getJedisSharedInfo(Credential credential) {
		// Holds only address and password. Nothing connects here.
		JedisShardInfo info = new JedisShardInfo(credential.getHost(),credential.getPort());  
		info.setPassword(credential.getPassword());
		return info;
	}
	
	public Jedis getSourceUseJedis(Credential credential) {
		Jedis client = new Jedis(credential.getHost(),credential.getPort());
		// AUTH is sent at once, which opens the connection. A refused password throws from here,
		// once the client is closed.
		try {
			client.auth(credential.getPassword());
		} catch (RuntimeException e) {
			client.close();
			throw e;
		}
		return client;
	}

	
}
