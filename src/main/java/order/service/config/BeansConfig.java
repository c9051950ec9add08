/*
 * Both beans get their parts from Spring: the sequence helper takes the Redis and JDBC templates,
 * and the mapper comes from BeanMapper's static accessor.
 */
package order.service.config;

import ma.glasnost.orika.MapperFacade;

import order.service.utils.SequenceUtil;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import utils.data.BeanMapper;

/**
 * Beans of the order service's own helpers that are not components themselves.
 */
@Configuration
public class BeansConfig {

    /**
     * Spring injects the context's RedisTemplate and JdbcTemplate beans by type.
     */
    @Bean
    public SequenceUtil sequenceUtil(RedisTemplate redisTemplate, JdbcTemplate jdbcTemplate) {
        return new SequenceUtil(redisTemplate, jdbcTemplate);
    }

    @Bean
    public MapperFacade mapperFacade() {
        return BeanMapper.getMapper();
    }
}
