/*
 * Opens RabbitMQ connections from a Credential. getConnectionFactory copies the user, password,
 * virtual host, host and port onto a ConnectionFactory, and getSource uses that factory to connect
 * and then checks that a channel opens.
 */
package com.samsung.cloudpi.source.impl;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.samsung.cloudpi.source.bean.Credential;

import java.io.IOException;

public class RabbitMQSource {
	public Connection getSource(Credential credential) throws Exception {
		ConnectionFactory factory = getConnectionFactory(credential);
		Connection conn = null;
		Channel channel = null;
		try {
			conn = factory.newConnection();
			channel = conn.createChannel();
			// The channel is used only as a check and is left open on the returned connection.
			if (channel.isOpen()) {
			} else {
				conn.abort();
				// This is not an IOException, so the catch below passes it on. The abort just
				// above is its only cleanup.
				throw new Exception("channel is not open");
			}
		} catch (IOException e) {
			// The message is the credential's string form, and the cause is kept. A connection
			// that opened before the failure is closed first.
			if (conn != null) {
				conn.abort();
			}
			throw new Exception(credential.toString(), e);
		}
		return conn;
	}
	
	/**
	 * Nothing connects here, and each call returns a new factory.
	 */
	public ConnectionFactory getConnectionFactory(Credential credential) throws Exception {
		ConnectionFactory factory = new ConnectionFactory();
		factory.setUsername(credential.getUsername());
		factory.setPassword(credential.getPassword());
		factory.setVirtualHost(credential.getVhost());
		factory.setHost(credential.getHost());
		factory.setPort(credential.getPort());
		return factory;
	}
	
}
