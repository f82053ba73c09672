/*
 * Checks that service initialisation prints the metadata URL it fetches and the json it receives,
 * and that the MySQL, MongoDB and RabbitMQ lookups then return what that document holds. The class
 * setup runs init once with standard output captured. The tests only inspect that captured text
 * and query the live servers.
 */
package com.samsung.cloudpi.service;

import static org.junit.Assert.*;

import com.samsung.cloudpi.source.bean.Credential;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reader and services of 001_cloudpi, which win over the core's in this module,
 * against the servers and the metadata endpoint that stubs/start runs.
 */
public class Services001Test {
	/**
	 * Filled once by the class setup and only read by the tests.
	 */
	private static String printedByInit;

	@BeforeClass
	public static void fetchTheServiceDocument() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The autoflushing stream writes init's printing straight into the buffer, and the finally
		// restores the real stdout even when init throws.
		System.setOut(new PrintStream(printed, true));
		try {
			CloudpiService.init();
		} finally {
			System.setOut(out);
		}
		printedByInit = printed.toString();
	}

	@Test
	public void ownReaderPrintsTheUrlAndTheDocumentThatLookupsUse() throws Exception {
		// The expected text is built from the endpoint and app_uuid environment variables; an
		// unset variable concatenates as "null", and the check then fails.
		assertTrue(printedByInit.contains("endpoint:" + System.getenv("endpoint") + "/meta-data/service/"
				+ System.getenv("app_uuid")));
		assertTrue(printedByInit.contains("json:{"));
		try (Connection conn = MysqlService.getMysqlConnections("master").get(0);
				ResultSet rs = conn.createStatement().executeQuery("SELECT DATABASE()")) {
			assertTrue(rs.next());
			assertEquals("cloudpi", rs.getString(1));
		}
	}

	@Test
	public void credentialListsHoldTheDocumentsCredentials() {
		List<Credential> slaves = MysqlService.getMysqlCredentialList("slave");
		assertEquals(1, slaves.size());
		assertEquals("localhost", slaves.get(0).getHost());
		assertEquals("cloudpi", slaves.get(0).getDb());
		// A node type the document lacks gives null here, not an empty list.
		assertNull(MysqlService.getMysqlCredentialList("arbiter"));

		List<Credential> mongo = MongoDBService.getMongodbCredentialList();
		assertEquals(1, mongo.size());
		assertEquals(27017, mongo.get(0).getPort());

		List<Credential> rabbit = RabbitMQService.getRabbitMQCredentialList();
		assertEquals(1, rabbit.size());
		assertEquals("guest", rabbit.get(0).getUsername());
		assertEquals("/", rabbit.get(0).getVhost());
	}
}
