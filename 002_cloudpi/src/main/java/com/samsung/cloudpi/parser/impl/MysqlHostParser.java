package com.samsung.cloudpi.parser.impl;

import com.samsung.cloudpi.parser.AbstractNodeServiceParser;
import com.samsung.cloudpi.source.bean.Credential;

import org.json.JSONObject;

/**
 * Keys the Mysql nodes by host, read as MysqlJsonParser reads them.
 */
public class MysqlHostParser extends AbstractNodeServiceParser {

	@Override
	protected Credential turn2Credential(JSONObject obj) {
		return MysqlJsonParser.readNode(obj);
	}

}
