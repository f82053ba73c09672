/*
 * Turns one JSON object describing a Redis node into a Credential, both for the master/slave
 * parser here and, through readNode, for RedisHostParser.
 */
package com.samsung.cloudpi.parser.impl;

import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.parser.AbstractMasterSlaveServiceParser;
import com.samsung.cloudpi.source.bean.Credential;

import org.json.JSONException;
import org.json.JSONObject;

public class RedisJsonParser extends AbstractMasterSlaveServiceParser {

	@Override
	protected Credential turn2Credential(JSONObject obj) {
		return readNode(obj);
	}

	/**
	 * Reads one Redis node; RedisHostParser reads its nodes here too.
	 */
	static Credential readNode(JSONObject obj) {
		Credential connInfo = new Credential();

		// A missing or mistyped key stops reading there: without a port, host stays set but port
		// is 0 and password and type null.
		try {
			connInfo.setHost(obj.getString(Fields.HOST.getValue()));
			connInfo.setPort(obj.getInt(Fields.PORT.getValue()));
			connInfo.setPassword(obj.getString(Fields.PASSWORD.getValue()));
			connInfo.setType(obj.getString(Fields.TYPE.getValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return connInfo;
	}

}
