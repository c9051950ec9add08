-- Rows the order jobs need; MERGE ... KEY(id) keeps a restart from duplicating them.

-- Order templates per organisation code, goods type ("1" entity, "2" virtual) and order mode "1".
MERGE INTO order_template_adapter_config (id, org_code, goods_type, order_mode, bean_name, class_name) KEY(id) VALUES
  (1, 'mall', '1', '1', 'mallDefaultOrderTemplate', 'order.service.order.templates.MallDefaultOrderTemplate'),
  (2, 'mall', '2', '1', 'mallDefaultOrderTemplate', 'order.service.order.templates.MallDefaultOrderTemplate'),
  (3, 'jicai', '1', '1', 'mallJicaiEntityOrderTemplate', 'order.service.order.templates.MallJicaiEntityOrderTemplate'),
  (4, 'jicai', '2', '1', 'mallJicaiEntityOrderTemplate', 'order.service.order.templates.MallJicaiEntityOrderTemplate');

-- Pay methods; an order's payment refers to the row whose id is its pay method code.
MERGE INTO payment_config (id, code, name) KEY(id) VALUES
  ('online', 'online', 'Online payment'),
  ('offline', 'offline', 'Bank transfer');
