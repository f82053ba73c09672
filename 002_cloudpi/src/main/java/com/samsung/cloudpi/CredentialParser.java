/*
 * Turns a JSON document keyed by service name into a Credential for one of five service keys. Each
 * parse method asks getCredentials for the credentials object of the first entry under its key,
 * then copies named fields onto a new Credential. JSON errors are printed and swallowed. An
 * unreadable document gives an empty credentials object. A missing field stops copying at that
 * field, so the returned Credential may be only partly filled.
 */
package com.samsung.cloudpi;

import com.samsung.cloudpi.source.bean.Credential;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CredentialParser {

	/**
	 * Returns the credentials object of the first entry of the given service,
	 * or an empty object if the json document can't be parsed, so the parse methods below still
	 * return a Credential.
	 */
	private static JSONObject getCredentials(String json, String serviceName) {
		JSONObject rootObj = null;
		JSONArray jsonArray = null;
		JSONObject oneService = null;
		JSONObject credentials = new JSONObject();
		try {
			rootObj = new JSONObject(json);
			// getJSONArray throws when the service key is absent, so a document without this
			// service also yields the empty object.
			jsonArray = rootObj.getJSONArray(serviceName);
			// Only index 0 is read; any further entries under the same service key are ignored.
			oneService = jsonArray.getJSONObject(0);
			credentials = oneService.getJSONObject(Fields.CREDENTIALS.getValue());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return credentials;
	}

	public static Credential parseMysql(String json) {
		JSONObject credentials = getCredentials(json, Fields.MYSQLSERVICENAME.getValue());
		Credential connInfo = new Credential();

		try {
			// Setters run in order and the first missing or mistyped key throws, so that field and
			// every later one stay unset while earlier ones keep their values.
			connInfo.setHost(credentials.getString(Fields.HOST.getValue()));
			// org.json's getInt accepts a number or a numeric string, so both 3306 and "3306" give
			// port 3306.
			connInfo.setPort(credentials.getInt(Fields.PORT.getValue()));
			connInfo.setUsername(credentials.getString(Fields.USERNAME.getValue()));
			connInfo.setPassword(credentials.getString(Fields.PASSWORD.getValue()));
			// The database name is taken from the key "name" (DBNAME), not from "db".
			connInfo.setDb(credentials.getString(Fields.DBNAME.getValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return connInfo;
	}

	public static Credential parseMembase(String json) {
		JSONObject credentials = getCredentials(json, Fields.MEMBASESERVICENAME.getValue());
		Credential connInfo = new Credential();

		try {
			// parseMembase reads different keys from the others: host_ip instead of host, and
			// passwd instead of password. It sets a bucket name and no username.
			connInfo.setHost(credentials.getString(Fields.HOSTIP.getValue()));
			connInfo.setPort(credentials.getInt(Fields.PORT.getValue()));
			connInfo.setBucketName(credentials.getString(Fields.BUCKETNAME.getValue()));
			connInfo.setPassword(credentials.getString(Fields.PASSWD.getValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return connInfo;
	}

	public static Credential parseRedis(String json) {
		JSONObject credentials = getCredentials(json, Fields.REDISSERVICENAME.getValue());
		Credential connInfo = new Credential();

		try {
			// Only host, port and password are read here; username and database stay unset.
			connInfo.setHost(credentials.getString(Fields.HOST.getValue()));
			connInfo.setPort(credentials.getInt(Fields.PORT.getValue()));
			connInfo.setPassword(credentials.getString(Fields.PASSWORD.getValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return connInfo;
	}

	public static Credential parseMongodb(String json) {
		JSONObject credentials = getCredentials(json, Fields.MONGODBSERVICENAME.getValue());
		Credential connInfo = new Credential();

		try {
			connInfo.setHost(credentials.getString(Fields.HOST.getValue()));
			connInfo.setPort(credentials.getInt(Fields.PORT.getValue()));
			connInfo.setUsername(credentials.getString(Fields.USERNAME.getValue()));
			connInfo.setPassword(credentials.getString(Fields.PASSWORD.getValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return connInfo;
	}

	public static Credential parseRabbitMQ(String json) {
		JSONObject credentials = getCredentials(json, Fields.RABBITMQSERVICENAME.getValue());
		Credential connInfo = new Credential();

		try {
			connInfo.setHost(credentials.getString(Fields.HOST.getValue()));
			connInfo.setPort(credentials.getInt(Fields.PORT.getValue()));
			connInfo.setUsername(credentials.getString(Fields.USERNAME.getValue()));
			connInfo.setPassword(credentials.getString(Fields.PASSWORD.getValue()));
			// vhost is read last, so a missing vhost still leaves host, port, username and
			// password filled in.
			connInfo.setVhost(credentials.getString(Fields.VHOST.getValue()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return connInfo;
	}
}
