/*
 * Looks up an order template bean by name and, when none exists, registers a singleton bean
 * definition for the named class at runtime and then fetches it, so templates can be created from
 * class names alone. Spring supplies the application context through ApplicationContextAware, and
 * it must be set before either lookup method is called.
 */
package order.service.factory.helper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class OrderTemplateSpringBeanHelper implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(OrderTemplateSpringBeanHelper.class);
    private ApplicationContext applicationContext;

    /**
     * The cast happens after lookup or registration, so a bean of another type raises
     * ClassCastException, while a null result from an unknown class name passes through Class.cast
     * as null.
     */
    public <T> T getOrRegisterBean(String beanName, String className, Class<T> targetClass) throws ClassCastException {
        Object obj = getOrRegisterBean(beanName, className);
        return targetClass.cast(obj);
    }

    public Object getOrRegisterBean(String beanName, String className) {

        Object beanInstance = null;
        try {
            // A missing definition is caught and turned into null so the registration branch below
            // can run instead of the exception propagating.
            beanInstance = applicationContext.getBean(beanName);
        } catch (NoSuchBeanDefinitionException nsbde) {
            beanInstance = null;
        }

        if (beanInstance == null) {
            // Registered in this context's own factory, whose beans the template is autowired from.
            DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) applicationContext.getAutowireCapableBeanFactory();

            Class clz = null;
            try {
                clz = Class.forName(className);

                // Builds a non-lazy singleton whose properties are autowired by matching bean
                // names, so each setter on the template class receives the bean with the same
                // name.
                BeanDefinitionBuilder beanDefinitionBuilder = BeanDefinitionBuilder.genericBeanDefinition(clz)
                        .setScope("singleton")
                        .setLazyInit(false)
                        .setAutowireMode(AutowireCapableBeanFactory.AUTOWIRE_BY_NAME);

                BeanDefinition beanDefinition = beanDefinitionBuilder.getBeanDefinition();
                beanDefinition.setAutowireCandidate(true);

                // Registration uses the requested bean name, so the next call with that name is
                // answered by the first getBean lookup.
                beanFactory.registerBeanDefinition(beanName, beanDefinition);
                // This getBean call creates and autowires the instance from the definition that
                // was just registered.
                beanInstance = applicationContext.getBean(beanName);
            } catch (ClassNotFoundException e) {
                // An unknown class name is only logged, and the method goes on to return null
                // instead of throwing.
                log.error("加载OrderTemplate类失败!", e);
            }

        }
        // Either the existing bean, the newly registered one, or null when the class could not be
        // loaded.
        return beanInstance;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
