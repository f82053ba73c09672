package com.samsung.cloudpi.source.impl;

import com.mongodb.Mongo;
import com.mongodb.MongoClient;
import com.samsung.cloudpi.source.bean.Credential;

public class MongoDBSource {
	/**
	 * Builds a client for the credential's host and port. The client connects lazily, on its
	 * first operation.
	 */
	public Mongo getSource(Credential credential) throws Exception {
		return new MongoClient(credential.getHost(), credential.getPort());
	}
}
