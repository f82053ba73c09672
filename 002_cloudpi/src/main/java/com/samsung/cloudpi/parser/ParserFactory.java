package com.samsung.cloudpi.parser;

import com.samsung.cloudpi.Fields;
import com.samsung.cloudpi.parser.impl.MembaseJsonParser;
import com.samsung.cloudpi.parser.impl.MongoDBJsonParser;
import com.samsung.cloudpi.parser.impl.MysqlHostParser;
import com.samsung.cloudpi.parser.impl.MysqlJsonParser;
import com.samsung.cloudpi.parser.impl.RabbitMQParser;
import com.samsung.cloudpi.parser.impl.RedisHostParser;
import com.samsung.cloudpi.parser.impl.RedisJsonParser;

/**
 * the factory to generate correct service parser by service name
 */
public class ParserFactory {
	/**
	 * generate different NodeService parser by service name
	 * 
	 * @param dedicatedServiceName
	 * @return the parser, or null for an unknown service name
	 */
	public AbstractNodeServiceParser getNodeServiceParser(
			String dedicatedServiceName) {
		// The name must equal a Fields service constant exactly, version suffix included; any
		// other string yields null. Each call builds a new parser, so its result map starts empty.
		if (Fields.MONGODBSERVICENAME.getValue().equals(dedicatedServiceName)) {
			return new MongoDBJsonParser();
		} else if (Fields.MEMBASESERVICENAME.getValue().equals(
				dedicatedServiceName)) {
			return new MembaseJsonParser();
		} else if (Fields.RABBITMQSERVICENAME.getValue().equals(
				dedicatedServiceName)) {
			return new RabbitMQParser();
		} else if (Fields.MYSQLSERVICENAME.getValue().equals(dedicatedServiceName)) {
			return new MysqlHostParser();
		} else if (Fields.REDISSERVICENAME.getValue().equals(dedicatedServiceName)) {
			return new RedisHostParser();
		}

		return null;
	}

	/**
	 * generate different masterslave parser by service name
	 * 
	 * @param dedicatedServiceName
	 * @return the parser, or null for an unknown service name
	 */
	public AbstractMasterSlaveServiceParser getMasterSlaveServiceParser(
			String dedicatedServiceName) {
		// MySQL and Redis entries are grouped by type here. getNodeServiceParser keys them by
		// host, as it does MongoDB, Membase and RabbitMQ.
		if (Fields.MYSQLSERVICENAME.getValue().equals(dedicatedServiceName)) {
			return new MysqlJsonParser();
		} else if (Fields.REDISSERVICENAME.getValue().equals(
				dedicatedServiceName)) {
			return new RedisJsonParser();
		}

		return null;
	}

}
