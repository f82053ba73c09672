/*
 * Builds a Memcached client for the host and port held in a Credential.
 */
package com.samsung.cloudpi.source.impl;

import com.samsung.cloudpi.source.bean.Credential;

import java.io.IOException;
import java.net.InetSocketAddress;

import net.spy.memcached.MemcachedClient;

public class MemBaseSource{
	public MemcachedClient getSource(Credential credential) throws Exception {
		try {
			return new MemcachedClient(new InetSocketAddress(
					credential.getHost(), credential.getPort()));
		} catch (IOException ex) {
			// The IOException from the client constructor is replaced by a plain Exception that
			// carries only this message.
			throw new Exception("Couldn't create a membase connection, bailing out");
		}
	}
	
	
}
