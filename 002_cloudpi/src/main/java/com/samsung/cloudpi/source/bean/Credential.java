package com.samsung.cloudpi.source.bean;

/**
 * The connection details of one service node, as read from the service json document.
 */
public class Credential {
	private String host;
	private int port;
	private String username;
	private String password;
	private String db;
	private String bucketName;
	private String vhost;
	private String type;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDb() {
		return db;
	}

	public void setDb(String db) {
		this.db = db;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public String getVhost() {
		return vhost;
	}

	public void setVhost(String vhost) {
		this.vhost = vhost;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Every field but the password, so that it can go into logs and error messages.
	 */
	@Override
	public String toString() {
		return "Credential[host=" + host + ", port=" + port + ", username=" + username
				+ ", db=" + db + ", bucketName=" + bucketName + ", vhost=" + vhost
				+ ", type=" + type + "]";
	}
}
