/*
 * Checks which parser ParserFactory hands out for each service name. It checks the two map shapes
 * the MySQL parsers build from one document, grouped by node type or keyed by host, and that a
 * repeated host is refused. It also checks that CredentialParser reads a single credentials object
 * with each service's own key names. Documents are written in single-quoted json, which org.json
 * accepts.
 */
package com.samsung.cloudpi.parser;

import static org.junit.Assert.*;

import com.samsung.cloudpi.CredentialParser;
import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.parser.impl.*;
import com.samsung.cloudpi.source.bean.Credential;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ParserRulesTest {
	private static final String MYSQL = Fields.MYSQLSERVICENAME.getValue();
	private static final String MEMBASE = Fields.MEMBASESERVICENAME.getValue();

	/**
	 * Builds one MySQL node with fixed port 3306, user u, password p and database name d; only
	 * host and type vary between nodes.
	 */
	private static String mysqlNode(String host, String type) {
		return "{'host':'" + host + "','port':3306,'username':'u','password':'p','name':'d','type':'" + type + "'}";
	}

	/**
	 * Wraps the nodes into a document holding one entry under the MySQL service name, whose
	 * credentials value is an array of the nodes.
	 */
	private static String doc(String... mysqlNodes) {
		return "{'" + MYSQL + "':[{'credentials':[" + String.join(",", mysqlNodes) + "]}]}";
	}

	@Test
	public void factoryHandsTheParserOfEachServiceName() {
		ParserFactory f = new ParserFactory();
		assertTrue(f.getNodeServiceParser(Fields.MONGODBSERVICENAME.getValue()) instanceof MongoDBJsonParser);
		assertTrue(f.getNodeServiceParser(MEMBASE) instanceof MembaseJsonParser);
		assertTrue(f.getNodeServiceParser(Fields.RABBITMQSERVICENAME.getValue()) instanceof RabbitMQParser);
		assertTrue(f.getNodeServiceParser(MYSQL) instanceof MysqlHostParser);
		assertTrue(f.getNodeServiceParser(Fields.REDISSERVICENAME.getValue()) instanceof RedisHostParser);
		assertTrue(f.getMasterSlaveServiceParser(MYSQL) instanceof MysqlJsonParser);
		assertTrue(f.getMasterSlaveServiceParser(Fields.REDISSERVICENAME.getValue()) instanceof RedisJsonParser);
		// The plain string "mysql" is not a name the factory knows, so it returns null rather than
		// a parser.
		assertNull(f.getNodeServiceParser("mysql"));
		// Membase has a by-host parser but no master/slave one.
		assertNull(f.getMasterSlaveServiceParser(MEMBASE));
	}

	@Test
	public void mysqlNodesAreGroupedByTypeAndKeyedByHost() throws Exception {
		String json = doc(mysqlNode("h1", "master"), mysqlNode("h2", "slave"), mysqlNode("h3", "slave"));
		Map<String, List<Credential>> byType = new ParserFactory().getMasterSlaveServiceParser(MYSQL)
				.getServiceMapFromJsonArray(json, MYSQL);
		assertEquals(1, byType.get("master").size());
		// Within a type, nodes keep document order: the slaves are h2 then h3, so index 1 is h3.
		assertEquals("h3", byType.get("slave").get(1).getHost());
		assertEquals("d", byType.get("slave").get(1).getDb());

		Map<String, Credential> byHost = new ParserFactory().getNodeServiceParser(MYSQL)
				.getServiceMapFromJsonArray(json, MYSQL);
		// The by-host map maps each host to its single node, whose type is still kept on the
		// Credential.
		assertEquals("slave", byHost.get("h2").getType());
	}

	@Test(expected = Exception.class)
	public void byHostMapRefusesASecondNodeOnTheSameHost() throws Exception {
		new ParserFactory().getNodeServiceParser(MYSQL)
				.getServiceMapFromJsonArray(doc(mysqlNode("h1", "master"), mysqlNode("h1", "slave")), MYSQL);
	}

	@Test
	public void credentialParserReadsEachServicesOwnKeys() {
		// CredentialParser reads one credentials object per service, not a list of nodes.
		String json = "{'" + MYSQL + "':[{'credentials':" + mysqlNode("h1", "master") + "}],'" + MEMBASE
				+ "':[{'credentials':{'host_ip':'mb','port':11211,'bucket_name':'b','passwd':'pw'}}]}";
		Credential membase = CredentialParser.parseMembase(json);
		assertEquals("mb", membase.getHost());
		assertEquals("pw", membase.getPassword());
		Credential mysql = CredentialParser.parseMysql(json);
		assertEquals("d", mysql.getDb());
		assertEquals(3306, mysql.getPort());
	}
}
