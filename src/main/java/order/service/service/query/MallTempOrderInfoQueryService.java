/*
 * Declares no methods, so implementing it adds only a type.
 */
package order.service.service.query;

public interface MallTempOrderInfoQueryService {
}
