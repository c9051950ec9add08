/*
 * Hands out order numbers made of the current hour and a per-key counter kept in Redis, with a
 * database table as a durable copy of each counter. The constructor makes sure the table exists
 * and merges duplicate rows per key. getOrderNo seeds the Redis counter from the table on first
 * use under a Redis lock, increments it, formats the number, and queues a task that writes the new
 * value back to the table. afterPropertiesSet must run before getOrderNo because it creates the
 * executor those tasks use, and destroy shuts that executor down.
 */
package order.service.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.data.redis.core.BoundValueOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;

import redis.clients.jedis.exceptions.JedisDataException;

import utils.collection.CollectionUtil;

public class SequenceUtil implements InitializingBean,DisposableBean {
    /**
     * Prefix for every Redis key used here: the counter sits at prefix + ":" + sequenceKey, and
     * the locks add ":TABLE:LOCK:", ":INIT:LOCK:" or ":CIRCULATE:LOCK:" before the key.
     */
    private final String ORDERNO_REDIS_KEY="mall:orderNo";
    private final String CREATE_SEQUECENCE_TABLE_SQL="create table   mall_sequence_table(sequenceKey varchar(255) ,sequence number)";
    private final String INIT_SEQUECENCE_TABLE_SQL="insert into mall_sequence_table  (sequenceKey,sequence) values(?,?)";
    private final String QUERY_SEQUECENCE_TABLE_SQL="select sequence from  mall_sequence_table where sequenceKey=? ";
    private final String QUERY_MAX_SEQUECENCE_TABLE_SQL="select max(sequence) from  mall_sequence_table where sequenceKey=? ";
    private final String QUERY_GROUP_SEQUECENCE_TABLE_SQL="select sequenceKey  from  mall_sequence_table group by sequenceKey having count(*)>1";
    /**
     * The row changes only if the stored value is smaller than the new one or has reached
     * maxCycle-1. A late task therefore cannot lower it: with 500 stored and 499 arriving, both
     * conditions fail. A value left at the end of a cycle can still be replaced once the counter
     * restarts.
     */
    private final String UPDATE_SEQUECENCE_TABLE_SQL="update  mall_sequence_table  set sequence=? where (sequence<? or sequence>=?) and sequenceKey=?";
    private final String DELETE_SEQUECENCE_TABLE_SQL="delete from mall_sequence_table where sequenceKey=?";
    private final String DROP_SEQUECENCE_TABLE_SQL="drop table mall_sequence_table";
    private Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * 循环多线程用来更新数据库序列号
     */
    ExecutorService executorService = null;
    RedisTemplate redisTemplate;
    JdbcTemplate jdbcTemplate;
    /**
     * 序列号循环数
     */
    public Long maxCycle=1000000L;

    public SequenceUtil(RedisTemplate redisTemplate, JdbcTemplate jdbcTemplate) {
        this.redisTemplate = redisTemplate;
        this.jdbcTemplate=jdbcTemplate;
        /**
         * 数据库错误 重复并发数据处理 使用并发更新会出现错误
         */
        List<String> overSequences=null;
        try{
            // This query fails with BadSqlGrammarException when the table does not exist. The
            // table is then dropped, ignoring any failure, and created again. Any other exception
            // leaves overSequences null, so the merge step below is skipped.
            overSequences=jdbcTemplate.queryForList(QUERY_GROUP_SEQUECENCE_TABLE_SQL,String.class);
        }catch (Exception e){
            if(e instanceof BadSqlGrammarException){
                try{
                    jdbcTemplate.execute(DROP_SEQUECENCE_TABLE_SQL);
                }catch (Exception ex){

                }
                jdbcTemplate.execute(CREATE_SEQUECENCE_TABLE_SQL);
            }
        }

        if(CollectionUtil.isNoneEmpty(overSequences)){
            overSequences.forEach(sequenceKey->{
                // For each key with several rows, only the largest value is kept: all of its rows
                // are deleted and a single row is inserted again.
                Long maxSequence=jdbcTemplate.queryForObject(QUERY_MAX_SEQUECENCE_TABLE_SQL,Long.class,sequenceKey);
                jdbcTemplate.update(DELETE_SEQUECENCE_TABLE_SQL,sequenceKey);
                jdbcTemplate.update(INIT_SEQUECENCE_TABLE_SQL, sequenceKey,maxSequence);
            });
        }

    }
    /**
     * 获取数据库序列号
     */
    public String getOrderNo(final String sequenceKey) throws InterruptedException {
        BoundValueOperations boundValueOperations=redisTemplate.boundValueOps(ORDERNO_REDIS_KEY+":"+sequenceKey);
        if(boundValueOperations.get()==null){
            BoundValueOperations sequenceTableLockOperations=redisTemplate.boundValueOps(ORDERNO_REDIS_KEY+":TABLE:LOCK:"+sequenceKey);
            // Only one caller seeds the counter; the others wait 300 ms and retry until the key
            // exists. The lock lapses 10 s after it is taken, so a caller that fails to seed holds
            // it no longer.
            if(!sequenceTableLockOperations.setIfAbsent(true)){
                //如果失败 线程等待
                Thread.sleep(300);
                return getOrderNo(sequenceKey);
            }
            sequenceTableLockOperations.expire(10, TimeUnit.SECONDS);
            // The counter is seeded from the table. With no row it starts at 0, so the first
            // increment returns 1.
            SqlRowSet existSequenceRowSet=jdbcTemplate.queryForRowSet(QUERY_SEQUECENCE_TABLE_SQL, sequenceKey);
            Long existSequence=0L;
            if(existSequenceRowSet.next()){
                existSequence=existSequenceRowSet.getLong(1);
            }
            boundValueOperations.set(existSequence)  ;
        }
        long start = System.currentTimeMillis();
        // A new formatter is made on each call because SimpleDateFormat holds state while
        // formatting. It gives a ten-digit hour prefix that goes in front of the six-digit
        // counter.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH");
        String dateTime = dateFormat.format(new Date());
        int i=0;
        String sequence = null;
        Exception exception=null;
        // Up to five attempts, each failure followed by a 100 ms pause. A JedisDataException
        // resets the counter to 0 before the next attempt.
        while (i < 5) {
            try {
                // Redis increments atomically, so callers running at the same time get distinct
                // values.
                Long increment=boundValueOperations.increment(1);
                if (increment < maxCycle) {
                    sequence = dateTime + String.valueOf(increment + maxCycle).substring(1);
                    // The table is written asynchronously, so it can lag behind Redis. The value
                    // seeded on first use may then be older than numbers already handed out.
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            List<Map<String, Object>> lastSequenceList = jdbcTemplate.queryForList(QUERY_SEQUECENCE_TABLE_SQL,sequenceKey);
                            // When no row exists yet, only the task that gets the one-minute INIT
                            // lock inserts it. The others wait 1 s so that insert can land, then
                            // apply the conditional update.
                            if (CollectionUtil.isEmpty(lastSequenceList)) {
                                BoundValueOperations initDbSequenceLockOperations=redisTemplate.boundValueOps(ORDERNO_REDIS_KEY+":INIT:LOCK:"+sequenceKey);
                                if(initDbSequenceLockOperations.setIfAbsent(true)){
                                    initDbSequenceLockOperations.expire(1, TimeUnit.MINUTES);
                                    jdbcTemplate.update(INIT_SEQUECENCE_TABLE_SQL, sequenceKey,increment);
                                }else{
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    updateSequence(increment,sequenceKey);
                                }
                            } else {
                                updateSequence(increment,sequenceKey);
                            }
                        }
                    });
                    break;
                }else {
                    // The counter has reached maxCycle. One caller resets it to 0 under a 300 ms
                    // lock, and the rest wait 200 ms. All of them retry by recursion, which does
                    // not count toward the five attempts.
                    BoundValueOperations sequenceLockOperations=redisTemplate.boundValueOps(ORDERNO_REDIS_KEY+":CIRCULATE:LOCK:"+sequenceKey);
                    if(sequenceLockOperations.setIfAbsent(true)){
                        boundValueOperations.set(0L)  ;
                        sequenceLockOperations.expire(300, TimeUnit.MILLISECONDS);
                        return getOrderNo(sequenceKey);
                    }else {
                        //如果失败 则继续执行 由于 使用多线程 异步更新 需要才刷新redis值
                        Thread.sleep(200);
                        return getOrderNo(sequenceKey);
                    }
                }
            }catch (Exception e){
                if(e instanceof JedisDataException){
                    boundValueOperations.set(0L)  ;
                }
                exception=e;
                Thread.sleep(100);
                i++;
            }
        }
        // After a success the loop ends through break with i below 5, so only five failures reach
        // this throw.
        if (i >= 5) {
            throw new RuntimeException("生成序列号失败", exception);
        }
        logger.debug("生成序列号耗时：{} ", (System.currentTimeMillis() - start));
        return sequence;
    }

    /**
     * CAS更新
     */
    private void updateSequence(Long increment,String sequenceKey){
        // The three values are the new sequence, the lower bound it must exceed, and the cycle
        // threshold maxCycle-1.
        jdbcTemplate.update(UPDATE_SEQUECENCE_TABLE_SQL,increment,increment,maxCycle-1,sequenceKey);
    }

    @Override
    public void destroy() throws Exception {
        // Writes already queued still run, but no new tasks are accepted.
        executorService.shutdown();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The queue is bounded at 200000, so threads beyond the 3 core ones start only when it is
        // full. Extra idle threads end after one minute.
        executorService= new ThreadPoolExecutor(3,6,1,TimeUnit.MINUTES,new LinkedBlockingDeque<>(200000));
    }
}
