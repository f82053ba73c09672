package com.samsung.cloudpi.parser.impl;

import com.samsung.cloudpi.parser.AbstractNodeServiceParser;
import com.samsung.cloudpi.source.bean.Credential;

import org.json.JSONObject;

/**
 * Keys the Redis nodes by host, read as RedisJsonParser reads them.
 */
public class RedisHostParser extends AbstractNodeServiceParser {

	@Override
	protected Credential turn2Credential(JSONObject obj) {
		return RedisJsonParser.readNode(obj);
	}

}
