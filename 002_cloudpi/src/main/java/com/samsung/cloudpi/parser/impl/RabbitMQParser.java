/*
 * Turns one RabbitMQ node object of the service json into a Credential by reading host, port,
 * username, password and vhost. The node-service base class calls this method for each node.
 */
package com.samsung.cloudpi.parser.impl;

import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.parser.AbstractNodeServiceParser;
import com.samsung.cloudpi.source.bean.Credential;

import org.json.JSONException;
import org.json.JSONObject;

public class RabbitMQParser extends AbstractNodeServiceParser {

	@Override
	protected Credential turn2Credential(JSONObject obj) {
		Credential connInfo = new Credential();

		// A missing key leaves the later fields unset, but the Credential is still returned.
		try {
			connInfo.setHost(obj.getString(Fields.HOST.getValue()));
			connInfo.setPort(obj.getInt(Fields.PORT.getValue()));
			connInfo.setUsername(obj.getString(Fields.USERNAME.getValue()));
			connInfo.setPassword(obj.getString(Fields.PASSWORD.getValue()));
			// The vhost is read last, so any earlier missing key also leaves it null.
			connInfo.setVhost(obj.getString(Fields.VHOST.getValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return connInfo;
	}

}
