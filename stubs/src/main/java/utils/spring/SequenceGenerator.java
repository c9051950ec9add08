// Stand-in for the platform's shared sequence generator: numbers kept in Redis.
package utils.spring;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class SequenceGenerator {
    private static final String KEY_PREFIX = "sequence:";

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /** The next number of the key, left-padded with zeros to size. */
    public String generateSequence(String key, int size) {
        Long next = stringRedisTemplate.opsForValue().increment(KEY_PREFIX + key, 1);
        return String.format("%0" + size + "d", next);
    }
}
