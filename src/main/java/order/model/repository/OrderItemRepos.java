/*
 * Reads an order's goods lines by either the order's id or its order number.
 */
package order.model.repository;

import java.util.List;

import order.model.po.OrderItem;

import org.springframework.data.jpa.repository.JpaRepository;

public interface OrderItemRepos extends JpaRepository<OrderItem, String> {

    List<OrderItem> findByOrderId(String orderId);

    List<OrderItem> findByOrderNo(String orderNo);
}
