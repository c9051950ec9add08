/*
 * Publishes messages to named JMS queues through the injected Spring JmsTemplate, either letting
 * the template's message converter turn any object into a message or wrapping a Serializable
 * directly in an ObjectMessage.
 */
package order.service.jms;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

import utils.log.Log;
import utils.log.Logs;

/**
 * MQ消息分发
 */
@Component
public class JmsHelper {
	Log log = Logs.getLog(JmsHelper.class.getName());

	@Autowired
	JmsTemplate jmsTemplate;

	/**
	 * 发送动态消息到mq队列
	 * @param obj
	 * @param queueName
	 */
	public void sendQueuedMessage(Object obj, String queueName){
		log.info("Sending message: {}, to queue[{}]", obj, queueName);
		// The template's configured message converter decides how the object becomes a JMS
		// message.
		jmsTemplate.convertAndSend(queueName, obj);
	}

	/**
	 * 发送类序列化到mq队列
	 * @param obj
	 * @param queueName
	 */
	public void sendQueuedObjMessage(Serializable obj, String queueName){
		// The ObjectMessage is built inside the session callback, so no converter is involved and
		// nothing is logged.
		jmsTemplate.send(queueName, session -> session.createObjectMessage(obj));
	}
}
