/*
 * Persists and reads payments together with their payment configs through repositories, and
 * updates payment and pay log status columns with direct SQL through JdbcTemplate. saveOrUpdate
 * and cpyPayment both build a fresh Payment copied from the given one. Each reuses the stored
 * config found by id, or copies the given config when none is stored. Only saveOrUpdate saves the
 * new config and the payment. The class defaults to read-only transactions, so each writing method
 * sets readOnly to false.
 */
package order.service.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import payment.model.po.PayLog;
import payment.model.po.Payment;
import payment.model.po.PaymentConfig;
import payment.model.repository.PayLogRepos;
import payment.model.repository.PaymentConfigRepos;
import payment.model.repository.PaymentRepos;

import utils.lang.Copys;

@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class PaymentService {

    private final static Logger log = LoggerFactory.getLogger(PaymentService.class);


    @Autowired
    PaymentConfigRepos paymentConfigRepos;
    @Autowired
    PaymentRepos paymentRepos;
    @Autowired
    JdbcTemplate jdbcTemplate;
    @Autowired
    PayLogRepos payLogRepos;

    /**
     * 保存和更新记录
     *
     * @param payment
     * @param flush   是否需要立刻刷新
     * @return
     */
    @Transactional(readOnly = false)
    public Payment saveOrUpdate(Payment payment, Boolean flush) {
        Copys copys = Copys.create();
        PaymentConfig config = paymentConfigRepos.findById(payment.getConfig().getId());
        // No stored config has that id, so the given config is copied into a new entity and saved
        // first, letting the new payment refer to a persisted config.
        if (config == null) {
            config = new PaymentConfig();
            copys.from(payment.getConfig()).to(config).clear();  // 源to 目标
            paymentConfigRepos.save(config);
        }
        Payment newPayment = new Payment();
        // Config is excluded from the field copy and set afterwards, so the new payment points at
        // the stored or just-saved config rather than the given object.
        copys.from(payment).excludes("config").to(newPayment).clear();
        newPayment.setConfig(config);
        // True uses saveAndFlush, which writes to the database at once; false leaves the write to
        // the transaction's flush. A null flush throws on unboxing.
        if (flush) {
            return paymentRepos.saveAndFlush(newPayment);
        } else {
            return paymentRepos.save(newPayment);
        }
    }

    @Transactional(readOnly = true)
    public Payment findByid(String id) {
        // The payment's config is replaced by the one loaded by its own id. An id with no payment
        // gives null.
        Payment payment = paymentRepos.findById(id);
        if (payment != null) {
            payment.setConfig(paymentConfigRepos.findById(payment.getConfig().getId()));
        }
        return payment;
    }

    @Transactional(readOnly = true)
    public List<Payment> findByIds(List<String> ids) {
        List<Payment> result = new ArrayList<>();
        List<Payment> paymentList = paymentRepos.findByIdIn(ids);
        Copys copys = Copys.create();
        for (Payment payment : paymentList) {
            if (payment != null) {
                PaymentConfig newConfig = new PaymentConfig();
                copys.clear().excludes("payment").from(payment.getConfig()).to(newConfig);
                payment.setConfig(newConfig);
            }
        }
        return paymentRepos.findByIdIn(ids);
    }

    /**
     * 复制支付信息
     *
     * @param payment
     * @return
     */
    public Payment cpyPayment(Payment payment) {
        Copys copys = Copys.create();
        PaymentConfig config = paymentConfigRepos.findById(payment.getConfig().getId());
        // Unlike saveOrUpdate, a missing config is copied but not saved, and the returned payment
        // is not persisted either.
        if (config == null) {
            config = new PaymentConfig();
            copys.from(payment.getConfig()).to(config).clear();
        }
        Payment newPayment = new Payment();
        copys.from(payment).excludes("config").to(newPayment).clear();
        newPayment.setConfig(config);
        return newPayment;
    }

    @Transactional(readOnly = false)
    public int updatePaymentPayLogId(String paymentId, Integer payLogId) {
        String sql = "update payment set pay_log_id = ? where id = ?";
        // Returns the number of rows updated, which is 0 when no payment has that id.
        return jdbcTemplate.update(sql, payLogId, paymentId);
    }

    public String getPayStatus(Integer payLogId) {
        // A missing pay log throws a RuntimeException instead of returning a null status.
        PayLog payLog = payLogRepos.findOne(payLogId);
        if (payLog == null) {
            throw new RuntimeException("支付成功时,检测到payLog不存在");
        }
        return payLog.getStatus();
    }

    @Transactional(readOnly = false)
    public int updatePayLogStatus(Integer payLogId, String status) {
        String sql = "update pay_log set status =? where id=?";
        // Returns the number of pay_log rows updated, which is 0 for an unknown id.
        return jdbcTemplate.update(sql, status, payLogId);
    }

    @Transactional(readOnly = false)
    public int updatePaymentStatus(String paymentId, String status) {
        String sql = "update payment set status =?,last_updated=? where id=?";
        // Also stamps last_updated with the current time; returns the number of rows changed.
        return jdbcTemplate.update(sql, status, new Date(), paymentId);
    }

}
