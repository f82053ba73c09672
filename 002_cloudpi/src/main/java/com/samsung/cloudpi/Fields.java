/*
 * Maps symbolic constants to the literal JSON keys read by the parsers, from top-level service
 * keys down to per-field keys; getValue returns the literal.
 */
package com.samsung.cloudpi;

public enum Fields {
    MONGODBSERVICENAME("mongodb-2.0.20"),
    REDISSERVICENAME("redis-2.2.110"),
    RABBITMQSERVICENAME("rabbitmq-2.7.00"),
    MYSQLSERVICENAME("mysql-5.1.410"),
    MEMBASESERVICENAME("membase-1.7.1.10"),

    // second level
    CONNECTIONINFO("connectionInfo"),
    CREDENTIALS("credentials"),

    // detail connection info
    HOST("host"),
    /**
     * HOSTIP and PASSWD are alternate spellings of the host and password keys, read only by the
     * bucket-style service parsers.
     */
    HOSTIP("host_ip"),
    PORT("port"),
    USERNAME("username"),
    PASSWORD("password"),
    PASSWD("passwd"),
    DBNAME("name"),
    DB("db"),
    BUCKETNAME("bucket_name"),
    VHOST("vhost"),
    TYPE("type");

    private final String name;

    private Fields(String name) {
        this.name = name;
    }

    public String getValue() {
        return name;
    }
}
