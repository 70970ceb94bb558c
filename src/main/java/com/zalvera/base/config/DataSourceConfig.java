/*
 * Supplies the application's DataSource bean: a HikariCP pool over an in-memory H2 database, with
 * every connection setting fixed in code instead of read from the registered
 * application.properties.
 */
package com.zalvera.base.config;

import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource("classpath:/application.properties")
public class DataSourceConfig {

    @Bean(name = "dataSource")
    public DataSource dataSource(){
        HikariDataSource hikariDataSource = new HikariDataSource();
        hikariDataSource.setUsername("sa");
        hikariDataSource.setPassword("CHANGE_ME");
        hikariDataSource.setDriverClassName("org.h2.Driver");
        // DB_CLOSE_ON_EXIT=FALSE stops H2 from closing the database in its own JVM shutdown hook,
        // so shutdown is left to the pool.
        hikariDataSource.setJdbcUrl("jdbc:h2:mem:taskdb;DB_CLOSE_ON_EXIT=FALSE");

        return hikariDataSource;
    }
}
